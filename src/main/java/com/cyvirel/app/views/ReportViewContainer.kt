/*
 * Shows one payment report inside a scroll view: a status header, a title, key/value rows, a
 * description, bank and other logos, and a banner or its alt text. init must run first, because it
 * inflates the layout, resolves the services held in lateinit fields and subscribes to banner sync
 * data. The bind methods (scheduleRefresh, bindShareItem, bindStatement) build ReportRow lists
 * from one source and pass them to renderRows. Banner selection waits until both opCode and
 * bannerSyncModel are set, then tries a dynamic ad and falls back to a banner from the sync
 * payload. Most setters repeat their call on shareableView, an optional second container created
 * by createShareableView, so it mirrors this report.
 */
package com.cyvirel.app.views

import app.ads.banner.DynamicBanner
import app.ads.AdsApi
import app.analytics2.AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import app.lifecycle2.ApiResult
import bannersync.ReportBannerSyncParser
import app.settings.BaseScrollView
import app.core.binding.Binder
import app.browser.BrowserLauncher
import app.callback5.ResultCallback
import ui.click.DebouncedClickListener
import com.cyvirel.app.models.persistent.WebPaymentAdditionalData
import com.cyvirel.app.mvp.payment.PaymentReporter
import com.cyvirel.app.mvp.payment.ReportPresenter
import app.util.DateUtils
import app.util2.loadImage
import app.locator.ServiceLocator
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.appayment.core.base.ReportRow
import ir.welvotra.android.appayment.core.base.ReportRow.RowAction
import ir.welvotra.android.appayment.core.base.ReportRow.RowType
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.appayment.core.model.ReportBannerSyncItem
import ir.welvotra.android.appayment.core.model.ReportBannerSyncModel
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod
import ir.welvotra.android.core.ads.domain.model.LinkType
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.message.domain.model.SourceType
import java.sql.SQLException
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.isPersian
import com.cyvirel.app.App
import app.logging.AppLogger
import app.message4.MessageDispatcher
import app.utils.MessageCoordinator
import app.domain.ObservableValue
import api.request.RequestType
import app.mvp.sync.MyReceivesItem
import app.report.view.KeyValueRowView
import app.data.items.ItemRepository
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.resources3.ThemeStyles
import app.service.SyncDataError
import app.service.SyncDataResult
import app.service.Service2
import sync2.SyncRequests
import ui.theme.ThemeController
import app.transactions3.TransactionRecordDao
import app.transactions3.TransactionTextFormatter
import app.ui.extensions.gone
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import app.wallet.Statement

/**
 * The container is a BaseScrollView, so fullScroll and addView act on the scroll view that wraps
 * the single inflated report layout.
 */
@StabilityInferred(parameters = 0)
class ReportViewContainer : BaseScrollView {

    /**
     * A null context throws right away through the !! operator, so callers must pass a real
     * context to either constructor.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    private var titleView: TextView? = null
    private var rowsContainer: LinearLayout? = null
    private var descriptionView: TextView? = null
    private var shaparakLogo: ImageView? = null
    private var bankLogo: ImageView? = null
    private var upLogo: ImageView? = null
    private var bannerView: ImageView? = null
    private var altTextView: TextView? = null
    private var headerStatusLayout: LinearLayout? = null
    /**
     * This and the other lateinit services are set only in init, so any method that reaches them
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var transactionsRepository: TransactionRecordDao
    private lateinit var adsService: AdsApi
    /**
     * Holds the last banner payload parsed by setBannerSyncJson; it stays null until a non-blank
     * sync payload arrives, and loadAdsForTransaction does nothing while it is null.
     */
    private var bannerSyncModel: ReportBannerSyncModel? = null
    /**
     * Raw transaction JSON, parsed in loadAdsForTransaction only to read the adsName that is
     * matched against banner activityName values.
     */
    private var additionalDataJson: String? = null
    /**
     * Operation code of the shown transaction; the banner cannot be chosen while it is null, and
     * loadFallbackBanner matches sync items against it.
     */
    private var opCode: Int? = null
    /**
     * Chooses the light layout variants in init and setReportType, and switches renderRows to its
     * light row styling.
     */
    private var forceThemeLight: Boolean = false
    private lateinit var themeManager: ThemeController
    private lateinit var syncService: ItemRepository
    private lateinit var scope: LifecycleCoroutineScope
    /**
     * The dynamic ad request runs only when this is true and scope is initialized; otherwise the
     * sync fallback banner is used at once.
     */
    private var displayDynamicAds: Boolean = false
    /**
     * Created in init from the settings service and coroutine scope, then used to open deep links
     * from banners.
     */
    private var navigator: MessageCoordinator? = null
    /**
     * Last activity passed to bindTransactionData or scheduleRefresh; deep-link banner clicks need
     * it to be non-null.
     */
    private var activity: Activity? = null
    private var reportLayout: View? = null
    /**
     * Receives ReceiptBanner sync results registered in init; a null result is ignored and any
     * parse exception is caught, so a bad payload leaves the previous bannerSyncModel in place.
     */
    private val syncListener: ObservableValue.ValueObserver<SyncDataResult?> =
        object : ObservableValue.ValueObserver<SyncDataResult?> {
            override fun onChanged(t: SyncDataResult?) {
                if (t != null) {
                    try {
                        setBannerSyncJson(t.data)
                    } catch (e: Exception) {
                    }
                }
            }
        }

    /* ========================= Dependencies  ========================= */

    interface ViewDependencies {
        /**
         * The dependencies are resolved as one group through ServiceLocator in init;
         * settingsService and coroutineScope are used only to build the MessageCoordinator.
         */
        val transactionsRepository: TransactionRecordDao
        val adsService: AdsApi
        val themeManager: ThemeController
        val syncService: ItemRepository
        val settingsService: MessageDispatcher
        val coroutineScope: CoroutineScope
    }

    /* ========================= Views ========================= */

    var shareableView: ReportViewContainer? = null
        /**
         * Assigned only by createShareableView, and cleared for a moment inside setAds; the
         * mirror's own shareableView stays null, so forwarding goes only one level deep.
         */
        private set

    /**
     * Joins each row value with a newline, then trims the whitespace at the ends, so rows
     * ["A","B"] give "A\nB" and a null or empty list hides the description.
     */
    fun setDescription(descriptionRows: List<ReportRow>?) {
        val tmp = StringBuilder(50)
        if (descriptionRows != null) {
            for (row in descriptionRows) {
                tmp.append(row.value).append("\n")
            }
        }
        // The String overload already forwards to shareableView, so the mirror receives this
        // description once through it and again through the list call below.
        setDescription(tmp.toString().trim { it <= ' ' })
        if (shareableView != null) {
            shareableView!!.setDescription(descriptionRows)
        }
    }

    /**
     * Blank or null text hides the view and clears it, so an empty description takes no space in
     * the layout.
     */
    private fun setDescription(description: String?) {
        if (description.isNullOrBlank()) {
            descriptionView?.visibility = GONE
            descriptionView?.text = ""
        } else {
            descriptionView?.visibility = VISIBLE
            descriptionView?.text = description
        }
        if (shareableView != null) {
            shareableView!!.setDescription(description)
        }
    }

    /**
     * The row itself is handed to the callback, which decides between copy and dial from the row;
     * the view argument is not used.
     */
    private fun onRowClick(listener: ResultCallback?, row: ReportRow, view: View) {
        listener?.call(row)
    }

    /**
     * A null or malformed link makes Uri.parse or startActivity throw; the exception, including a
     * missing handler activity, is only logged.
     */
    fun openLink(link: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // NEW_TASK lets the intent start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Deep-link items go through navigator and need both a non-blank link and an activity; other
     * items open their link externally. Blank links do nothing in either case.
     */
    fun handleBannerClick(finalBannerItem: ReportBannerSyncItem, activity: Activity?) {
        // isDeeplink is compared with true, so a null value is treated as a plain external link.
        if (finalBannerItem.isDeeplink == true) {
            if (!finalBannerItem.link.isNullOrBlank() && activity != null) {
                AnalyticsHelper.storeMethod(
                    AnalyticMethodType.BANNER, finalBannerItem.opCode?.toString() ?: "")
                navigator?.checkMessageStatus(
                    finalBannerItem.link, activity, SourceType.DEEP_LINK, null
                )
            }
        } else {
            if (!finalBannerItem.link.isNullOrBlank()) {
                openLink(finalBannerItem.link)
            }
        }
    }

    /**
     * Stores the transaction keys and tries to pick a banner. If the sync payload has not arrived
     * yet, the later setBannerSyncJson call repeats the attempt.
     */
    fun bindTransactionData(activity: Activity?, opCode: Int, tranAdditionalDataJson: String?) {
        this.opCode = opCode
        this.activity = activity
        additionalDataJson = tranAdditionalDataJson
        loadAdsForTransaction()
        if (shareableView != null) {
            shareableView!!.bindTransactionData(activity, opCode, tranAdditionalDataJson)
        }
    }

    /**
     * Builds one KeyValueRowView per row in list order, replacing earlier rows; callers pass rows
     * already formatted for display.
     */
    fun renderRows(reportRows: List<ReportRow>, reportClickListener: ResultCallback?) {
        rowsContainer?.removeAllViews()
        var count = 0
        // Rows are inflated under the inverted text style wrapper, so their text colours differ
        // from the container theme.
        val themedContext = ContextThemeWrapper(context, ThemeStyles.InvertTextViewStyle)
        for (row in reportRows) {
            val rowView = KeyValueRowView(themedContext)

            rowView.setKey(row.label)
            // AMOUNT rows must have a non-null value that ends with the rial label, as the bind
            // methods build them ("digits label"); otherwise the !! or the span range throws.
            if (row.type == RowType.AMOUNT) {
                // The span end is the value length minus the currency label length. For example, a
                // 14-character value with a 4-character label gives spans over the first 10
                // characters, which are the digits and the space before the label.
                val spannable = SpannableString(row.value)
                spannable.setSpan(
                    AbsoluteSizeSpan(20, true), 0, row.value!!.length - context.getString(
                        StringResourceIds.ap_general_currency_rial).length, 0
                )
                // Style 1 is Typeface.BOLD, so the number part is bold as well as 20 dp, and the
                // currency label keeps the default size.
                spannable.setSpan(
                    StyleSpan(1), 0, row.value!!.length - context.getString(
                        StringResourceIds.ap_general_currency_rial).length, 0
                )

                rowView.setValue(spannable)
            } else {
                // Multi-line values are flattened for a single row line, so "a\nb" shows as "a -
                // b".
                if (row.value != null && row.value.toString().contains("\n")) {
                    rowView.setValue(row.value.toString().replace("\n", " - "))
                } else {
                    rowView.setValue(row.value)
                }
            }
            rowView.setImageResource(row.iconId)
            // Rows with an action get an icon whose content description is set for COPY and DIAL;
            // other actions get an empty description.
            if (row.action != RowAction.NONE) {
                rowView.setActionVisibility(VISIBLE)
                rowView.setActionImageResource(row.action.imageResourceId)
                var description = ""
                when (row.action) {
                    RowAction.COPY -> {
                        description = themedContext.getString(StringResourceIds.ap_general_copy)
                    }

                    RowAction.DIAL -> {
                        description = themedContext.getString(
                            StringResourceIds.ap_obmemex_activation_method_call_to_card_holder
                        )
                    }

                    else -> {}
                }

                rowView.setActionImageContentDescription(description)
                // The click passes through onRowClick, so a null listener, as used for the mirror,
                // leaves the icon with no effect.
                rowView.setActionListener { view: View -> onRowClick(reportClickListener, row, view) }
            } else {
                rowView.setActionVisibility(GONE)
            }
            // Only highlighted rows show the share marker.
            val shareVisibility = if (row.highlighted) VISIBLE else GONE
            rowView.setShareVisibility(shareVisibility)
            // count alternates 0,1,0,1 through the rows. In light theme every row loses its
            // background and rows 0, 2, 4… get the highlight background. Otherwise rows 1, 3, 5…
            // lose their background and the even rows keep the default one.
            if (forceThemeLight) {
                rowView.clearBackground()
                rowView.applyTextColors()
                if (count == 0) {
                    rowView.setHighlightBackground()
                }
            } else {
                if (count != 0) {
                    rowView.clearBackground()
                }
            }

            rowsContainer?.addView(rowView)
            // XOR with 1 flips count between 0 and 1 and never grows, so it stands for row parity
            // only.
            count = count xor 1
        }
        if (shareableView != null) {
            // The mirror gets the same rows with no click listener.
            shareableView!!.renderRows(reportRows, null)
        }
    }

    /**
     * The logo is forwarded to the mirror before this container's logo is made visible.
     */
    fun setBankLogo(resourceId: Int) {
        bankLogo?.setImageResource(resourceId)
        if (shareableView != null) {
            shareableView!!.setBankLogo(resourceId)
        }
        bankLogo?.visibility = VISIBLE
    }

    /**
     * Runs whenever opCode, the transaction JSON or the banner model changes. It returns until
     * both opCode and bannerSyncModel are set, so whichever arrives last triggers the banner.
     */
    fun loadAdsForTransaction() {
        var adsName: String? = null
        if (opCode == null || bannerSyncModel == null) return

        // Only adsName is read from the JSON; a payload that parses to null leaves adsName null.
        if (!additionalDataJson.isNullOrBlank()) {
            val additionalData = Json.fromJsonString(
                additionalDataJson, WebPaymentAdditionalData::class.java
            ) as WebPaymentAdditionalData?
            adsName = additionalData?.adsName
        }

        val resolvedAdsName = adsName
        // The dynamic path needs a placement id, the displayDynamicAds flag from init, and a
        // scope, which exists only if init got a non-null lifecycle.
        if (bannerSyncModel?.placementId != null && displayDynamicAds && ::scope.isInitialized) {
            scope.launch(Dispatchers.IO) {
                val params = ArrayList<Pair<String, Any?>>()
                // Query parameters: "op" is always sent, and "an" is added only when the resolved
                // ads name is non-empty.
                params.add("op" to opCode.toString())
                resolvedAdsName?.takeIf { it.isNotEmpty() }?.let { params.add("an" to resolvedAdsName) }

                @Suppress("UNCHECKED_CAST")
                val result: ApiResult<List<DynamicBanner>> = adsService.getBanners(
                    bannerSyncModel?.placementId ?: "",
                    bannerSyncModel?.adsTimeout,
                    params
                ) as ApiResult<List<DynamicBanner>>

                // Both results switch to the main dispatcher before touching views, because the
                // request runs on IO.
                when (result) {
                    is ApiResult.Failure<*> -> {
                        // A failed request falls back to the sync banner matched by ads name or
                        // opCode.
                        withContext(Dispatchers.Main) { loadFallbackBanner(resolvedAdsName) }
                    }
                    is ApiResult.Success -> {
                        withContext(Dispatchers.Main) {
                            val banners = result.data
                            // An empty banner list is treated like a failure; otherwise only the
                            // first banner is shown.
                            if (banners.isEmpty()) {
                                loadFallbackBanner(resolvedAdsName)
                            } else {
                                loadBanner(banners[0], resolvedAdsName)
                            }
                        }
                    }
                }
            }
            return
        }
        // Reached when dynamic ads are disabled or not possible, so the sync banner is loaded
        // synchronously.
        loadFallbackBanner(resolvedAdsName)
    }

    /* ========================= Initialization ========================= */

    override fun init(
        forceThemeLight: Boolean,
        lifecycle: Lifecycle?,
        displayDynamicAds: Boolean
    ) {
        // These flags must be set before inflation and before the sync subscription below, because
        // both the layout choice and loadAdsForTransaction read them.
        this.displayDynamicAds = displayDynamicAds
        // Without a lifecycle, scope stays uninitialized and the dynamic banner path is skipped.
        if (lifecycle != null) {
            scope = lifecycle.coroutineScope
        }
        this.forceThemeLight = forceThemeLight

        // Every service this view uses comes from the locator here; fields are not assigned
        // anywhere else.
        val deps = ServiceLocator.get(context, ViewDependencies::class.java)
        transactionsRepository = deps.transactionsRepository
        adsService = deps.adsService
        themeManager = deps.themeManager
        syncService = deps.syncService
        // A new MessageCoordinator is created on each init call.
        navigator = MessageCoordinator(deps.settingsService, deps.coroutineScope)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With a null root, the attach flag has no effect and inflate returns the new layout's
        // root, which is added to this scroll view below.
        val view = if (forceThemeLight) {
            inflater.inflate(
                LayoutIds.container_payment_report_light, null, true
            )
        } else {
            inflater.inflate(
                LayoutIds.container_payment_report, null, true
            )
        }

        reportLayout = view.findViewById(ResourceIds.lyt_report)
        titleView = view.findViewById(ResourceIds.tv_title)
        rowsContainer = view.findViewById(ResourceIds.lyt_report_rows)
        descriptionView = view.findViewById(ResourceIds.tv_description)
        shaparakLogo = view.findViewById(ResourceIds.iv_shaparak_logo)
        bankLogo = view.findViewById(ResourceIds.iv_bank_logo)
        upLogo = view.findViewById(ResourceIds.iv_up_logo)
        bannerView = view.findViewById(ResourceIds.iv_banner)
        altTextView = view.findViewById(ResourceIds.tv_alt_text)
        headerStatusLayout = view.findViewById(ResourceIds.llHeaderStatus)

        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false

        // The inflated layout becomes the single child of the scroll view.
        addView(view)

        // Registers the listener for later ReceiptBanner results; requestStatusSync then asks for
        // the current data at once.
        syncService.replace(Service2.ReceiptBanner, syncListener)
        // The bound result goes through the same setBannerSyncJson path as the listener.
        requestStatusSync()
    }

    /* ========================= Transaction Report ========================= */

    override fun scheduleRefresh(recordItemId: Long, activity: Activity) {
        // An SQLException is ignored, so a failed lookup is handled the same way as a missing
        // record.
        var tr: TransactionRecordItem? = null
        try {
            tr = transactionsRepository.findActiveById(recordItemId)
        } catch (e: SQLException) {
        }

        // With no active record, the view keeps whatever it showed before.
        if (tr == null) return

        this.activity = activity
        opCode = tr.operationCode
        additionalDataJson = tr.additionalDataJson
        loadAdsForTransaction()
        // Old rows are removed before the header and the new rows are built.
        rowsContainer?.removeAllViews()

        // Status 0, 1 and 2 map to success, error and unknown; any other value leaves the current
        // header unchanged.
        when (tr.statusType) {
            0 -> setReportType(ReportPresenter.ReportType.Success)
            1 -> setReportType(ReportPresenter.ReportType.Error)
            2 -> setReportType(ReportPresenter.ReportType.Unknown)
        }

        setTitle(tr.title)

        val rows = ArrayList<ReportRow>()

        if (!tr.amount.isNullOrBlank()) {

            // Amounts use formatDigits plus a space and the rial label, which matches the span
            // range renderRows computes for AMOUNT rows.
            val amountStr = CurrencyFormatter.instance().formatDigits(tr.amount) +
                    " " + context.getString(StringResourceIds.ap_general_currency_rial)
            rows.add(ReportRow(
                RowType.AMOUNT,
                context.getString(StringResourceIds.lbl_report_amount),
                amountStr
            ))
        }

        // The date row is "date time", with Locale.US formatting and a date part that depends on
        // whether the app language is Persian.
        if (tr.date != null) {
            rows.add(
                ReportRow(
                    RowType.DATE,
                    context.getString(StringResourceIds.lbl_report_date),
                    String.format(
                        Locale.US,
                        "%s %s",
                        DateUtils.formatDatePart(tr.date, App.getLanguageManager().isPersian()),
                        DateUtils.formatTime(tr.date)
                    )
                )
            )
        }

        // The payment method title follows the app language; it may be blank, and then each branch
        // below uses its own default text.
        val paymentWayTitle = if (App.getLanguageManager().isPersian()) {
            tr.paymentWayTitleFa
        } else {
            tr.paymentWayTitleEn
        }

        // Label choice: card transfers use the source card label, any non-zero paymentWayType uses
        // the payment way label, and a plain card (type 0) uses the card label.
        var paymentWayCardLabel = context.getString(StringResourceIds.lbl_report_card)

        if (tr.operationCode == RequestType.CardTransfer.code) {
            paymentWayCardLabel = context.getString(StringResourceIds.ap_card_transfer_source_card_label)
        } else if (tr.paymentWayType != 0) {
            paymentWayCardLabel = context.getString(StringResourceIds.lbl_report_payment_way_type)
        }

        // Branch order matters. Credit-payment operations come first, then type 2 or apsan credit,
        // then type 3, then type 1 or the fixed card number, and anything else is shown as a bank
        // card.
        if (tr.operationCode == RequestType.PayByCredit.code) {
            rows.add(
                ReportRow(
                    RowType.CARD,
                    if (paymentWayTitle.isNullOrBlank()) paymentWayCardLabel else paymentWayTitle,
                    context.getString(StringResourceIds.action_pay_by_credit)
                )
            )
        } else if (tr.paymentWayType == 2 || tr.isPaidByApsanCredit) {
            // For type 2, a blank localized title falls back to the apsan credit string.
            val value =
                if (paymentWayTitle.isNullOrBlank()) context.getString(
                    StringResourceIds.ap_payment_way_apsan_credit_label
                )
                else paymentWayTitle
            rows.add(
                ReportRow(
                    RowType.CARD,
                    paymentWayCardLabel,
                    value,
                    DrawableIds.ic_talli_l
                )
            )
        } else if (tr.paymentWayType == 3) {
            // Type 3 rows show the direct debit label when no title is given.
            rows.add(
                ReportRow(
                    RowType.CARD,
                    paymentWayCardLabel,
                    if (paymentWayTitle.isNullOrBlank()) context.getString(
                        StringResourceIds.ap_payment_way_direct_debit_label
                    )
                    else paymentWayTitle,
                    DrawableIds.ic_direct_debit_l
                )
            )
        } else if (tr.paymentWayType == 1 || tr.cardNumber == "9832540000000733") {
            // Type 1, or a record whose card number equals the fixed literal, is shown as a wallet
            // payment.
            rows.add(
                ReportRow(
                    RowType.CARD,
                    paymentWayCardLabel,
                    if (paymentWayTitle.isNullOrBlank()) context.getString(
                        StringResourceIds.ap_wallet_title
                    )
                    else paymentWayTitle,
                    DrawableIds.ic_wallet_new_l
                )
            )
        } else {
            // The bank is looked up from the stored bank id, and its logo is used for the row icon
            // unless the AP card flag is set.
            val bank = Bank.getById(tr.bankId.toLong())
            rows.add(
                ReportRow(
                    RowType.CARD,
                    paymentWayCardLabel,
                    tr.cardNumber,
                    if (tr.isPayedByApCard)
                        DrawableIds.ic_ap_logo
                    else
                        bank.getBankLogoResource()
                )
            )

            // The header bank logo appears only for a card transfer from a non-AP card; every
            // other bank-card case hides it. The earlier branches do not change the logo.
            if (!tr.isPayedByApCard && RequestType.CardTransfer.code == tr.operationCode) {
                setBankLogo(bank.bankLogoResource)
            } else {
                hideBankLogo()
            }
        }

        // A null listener means these report rows have no click handler.
        renderRows(rows, null)

        setDescription(TransactionTextFormatter.buildTransactionText(context, tr, true))

        // The mirror repeats the database lookup with the same id, so it needs its own init to
        // have run.
        if (shareableView != null) {
            shareableView!!.scheduleRefresh(recordItemId, activity)
        }
    }

    /* ========================= Refresh ========================= */

    override fun onDetachedFromWindow() {
        // If init never ran, syncService is uninitialized and the access throws; the exception is
        // caught here.
        super.onDetachedFromWindow()
        // The listener registered in init is passed to syncService.update under the same key when
        // the view detaches.
        try {
            syncService.update(Service2.ReceiptBanner, syncListener)
        } catch (e: Exception) {
        }
    }

    /**
     * Asks for the ReceiptBanner data once; errors are ignored, so the banner keeps its current
     * state until the registered listener delivers data.
     */
    fun requestStatusSync() {
        val req = SyncRequests.createRequest(Service2.ReceiptBanner)
        // Parse exceptions in the callback are swallowed, leaving the previous bannerSyncModel in
        // place.
        syncService.bind(req, object : Binder {
            override fun bind(syncDataResult: SyncDataResult) {
                try {
                    setBannerSyncJson(syncDataResult.data)
                } catch (e: Exception) {
                }
            }

            override fun unbind(syncDataError: SyncDataError) {}
        })
    }

    /* ========================= Setters ========================= */

    fun setAds(text: String?) {
        // Appends text after the current description with a blank line between them. For example,
        // "Paid" plus "Promo" becomes "Paid\n\nPromo", and an empty description becomes just
        // "Promo".
        var desc = descriptionView?.text.toString()
        if (desc.isNotEmpty()) desc += "\n\n"
        if (!text.isNullOrEmpty()) desc += text
        val share = shareableView
        // shareableView is cleared for a moment so setDescription does not send the combined text
        // to the mirror; the mirror then appends the raw text to its own description, which avoids
        // adding the ad text twice.
        shareableView = null
        setDescription(desc)
        shareableView = share
        if (shareableView != null) {
            shareableView!!.setAds(text)
        }
    }

    fun setReportType(reportType: ReportPresenter.ReportType?) {
        // A null type uses the dark unknown header even when the light theme is forced.
        val layoutId = when (reportType) {
            ReportPresenter.ReportType.Success -> {
                if (forceThemeLight) {
                    LayoutIds.payment_report_header_success_light
                } else {
                    LayoutIds.payment_report_header_success
                }
            }
            ReportPresenter.ReportType.Unknown -> {
                if (forceThemeLight) {
                    LayoutIds.payment_report_header_unknown_light
                } else {
                    LayoutIds.payment_report_header_unknown
                }
            }
            ReportPresenter.ReportType.Error -> {
                if (forceThemeLight) {
                    LayoutIds.payment_report_header_failed_light
                } else {
                    LayoutIds.payment_report_header_failed
                }
            }
            else -> LayoutIds.payment_report_header_unknown
        }
        // Inflating with the parent gives the header the parent's layout params without attaching
        // it; the old header is then replaced, so only one header view remains.
        val view: View = LayoutInflater.from(context).inflate(layoutId, headerStatusLayout, false)
        headerStatusLayout?.removeAllViews()
        headerStatusLayout?.addView(view)
        // Scrolls the report back to the top after the header changes.
        this.fullScroll(View.FOCUS_UP)
        if (shareableView != null) {
            shareableView!!.setReportType(reportType)
        }
    }

    fun setShaparakLogo(resourceId: Int) {
        shaparakLogo?.setImageResource(resourceId)
        if (shareableView != null) {
            shareableView!!.setShaparakLogo(resourceId)
        }
    }

    fun setTitle(title: String?) {
        titleView?.text = title
        if (shareableView != null) {
            shareableView!!.setTitle(title)
        }
    }

    fun setVisiblyActionRowIcon(visibility: Int) {
        // Children that are not KeyValueRowView are skipped. Only rows that have an action image
        // or a share tag change visibility, so rows without them stay as they are.
        val container = rowsContainer ?: return
        if (container.childCount == 0) return
        for (i in 0 until container.childCount) {
            val row = container.getChildAt(i) as? KeyValueRowView
            if (row != null) {
                if (row.hasActionImage()) {
                    row.setActionVisibility(visibility)
                }
                if (row.hasShareTag()) {
                    row.setShareVisibility(visibility)
                }
            }
        }
        if (shareableView != null) {
            shareableView!!.setVisiblyActionRowIcon(visibility)
        }
    }

    /* ========================= Banner ========================= */

    fun loadBanner(banner: DynamicBanner, fallbackUrl: String?) {
        // Shows the image view before the load, so it takes space while the image loads.
        if (bannerView != null) {
            bannerView?.show()
        }
        // The start time is kept so a failed load can report how long it took.
        val startTime = System.currentTimeMillis()
        bannerView?.loadImage(
            banner.imageUrl,
            null,
            true,
            true,
            object : ImageRequest.Listener {

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    // The elapsed milliseconds from the request to the error are sent with the
                    // CND_LOAD report.
                    val responseTime = System.currentTimeMillis() - startTime
                    loadFallbackBanner(fallbackUrl)
                    // scope is used here without the isInitialized check; this path is reached
                    // only from the dynamic branch, which already required it.
                    scope.launch(Dispatchers.IO) {
                        adsService.report(
                            AdsReportMethod.CND_LOAD,
                            banner.placementId,
                            responseTime,
                            banner.bannerId,
                            null
                        )
                    }
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    // The mirror gets the loaded drawable directly and does not run its own image
                    // request.
                    if (shareableView != null) {
                        shareableView!!.bannerView?.setImageDrawable(result.drawable)
                    }
                    altTextView?.gone()
                    // A view is reported locally only when sendBannerViewed returns exactly true;
                    // null or false skips it.
                    if (banner.sendView) {
                        scope.launch(Dispatchers.IO) {
                            // The view is sent on IO after the image is shown; it needs the
                            // banner's unique id and response time.
                            val sendOk = adsService.sendBannerViewed(
                                banner.placementId,
                                banner.bannerId,
                                banner.uniqueId,
                                null,
                                banner.responseTime
                            ) == true
                            if (sendOk) {
                                PaymentReporter.reportBannerShow(banner)
                            }
                        }
                    }
                    // The click handler is attached only after a successful load, so a banner that
                    // failed to load never becomes clickable through this path.
                    bannerView?.setSafeClickListener {

                        scope.launch(Dispatchers.IO) {
                            adsService.sendBannerClicked(
                                banner.placementId,
                                banner.bannerId,
                                banner.uniqueId,
                                null,
                                banner.responseTime
                            )
                        }
                        PaymentReporter.reportBannerClick(banner)

                        if (!banner.deepLink.isNullOrBlank()) {
                            // Dispatch follows linkType. APPLICATION deep links need an activity;
                            // INTERNAL_BROWSER opens the in-app browser, dark when the theme is
                            // high contrast; EXTERNAL_BROWSER goes through openLink.
                            when (banner.linkType) {
                                LinkType.APPLICATION -> {
                                    if (activity != null) {
                                        AnalyticsHelper.storeMethod(
                                            AnalyticMethodType.BANNER, banner.bannerId
                                        )
                                        navigator?.checkMessageStatus(
                                            banner.deepLink, activity, SourceType.DEEP_LINK, null
                                        )
                                    }
                                }

                                // The click is already reported above, whichever link type runs.
                                LinkType.INTERNAL_BROWSER -> {
                                    BrowserLauncher.BrowserLauncherBuilder(context)
                                        .setUrl(banner.deepLink)
                                        .setDarkTheme(themeManager.isHighContrast)
                                        .build()
                                        .openUrl()
                                }

                                LinkType.EXTERNAL_BROWSER -> {
                                    openLink(banner.deepLink)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * fallbackUrl is the resolved ads name from loadAdsForTransaction. Items are checked in list
     * order, and the first one whose activityName equals it, or whose opCode equals this opCode,
     * wins; otherwise the default item is used.
     */
    fun loadFallbackBanner(fallbackUrl: String?) {
        var bannerModel: ReportBannerSyncItem? = null
        // opCode must be non-null here because the loop uses opCode!!; loadAdsForTransaction
        // guarantees this before calling.
        if (bannerSyncModel != null && bannerSyncModel!!.bannerList != null && bannerSyncModel!!.bannerList!!.isNotEmpty()) {
            for (item in bannerSyncModel!!.bannerList!!) {
                // Within one item, the name match is checked before the opCode match, but an
                // earlier item that matches by opCode still beats a later item that matches by
                // name.
                if (!item.activityName.isNullOrBlank() && !fallbackUrl.isNullOrBlank() && item.activityName == fallbackUrl) {
                    bannerModel = item
                    break
                }
                if (item.opCode != null && item.opCode == opCode!!) {
                    bannerModel = item
                    break
                }
            }
        }
        // The default item is used only when no list item matched.
        if (bannerModel == null && bannerSyncModel?.default != null) {
            bannerModel = bannerSyncModel?.default
        }
        // Nothing is shown unless the chosen item has isShow set to true; a null isShow counts as
        // false.
        if (bannerModel?.isShow != true) return

        val finalBannerItem = bannerModel
        val imageUrl = finalBannerItem.imageUrl
        // An image URL takes priority over alt text; with neither, the banner area is left
        // unchanged.
        if (!imageUrl.isNullOrBlank()) {
            bannerView?.show()
            bannerView?.loadImage(
                imageUrl,
                null,
                true,
                true,
                object : ImageRequest.Listener {
                    // A failed fallback image hides the banner and does not try the alt text.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        bannerView?.gone()
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        altTextView?.gone()
                        // Clicks are debounced. Each click runs the link handling, the
                        // opCode-based report (only when opCode is set) and the sync banner
                        // report.
                        bannerView?.setOnClickListener(object : DebouncedClickListener() {
                            override fun onDebouncedClick(v: View) {
                                handleBannerClick(finalBannerItem, activity)

                                opCode?.let {
                                    PaymentReporter.reportBannerClicked(
                                        it,
                                        imageUrl,
                                        finalBannerItem.altText,
                                        finalBannerItem.link,
                                        finalBannerItem.isDeeplink
                                    )
                                }
                                PaymentReporter.reportSyncBannerClick(
                                    finalBannerItem, fallbackUrl,
                                )
                            }
                        })

                        // The shown report is sent only from a container that has a shareable
                        // view; the mirror has none, so the report is not sent twice.
                        if (shareableView != null) {
                            if (opCode != null) {
                                PaymentReporter.reportBannerShowed(
                                    opCode,
                                    imageUrl,
                                    finalBannerItem.altText,
                                    finalBannerItem.link,
                                    finalBannerItem.isDeeplink
                                )
                            }
                        }
                    }
                })

        } else if (!finalBannerItem.altText.isNullOrBlank()) {
            // With no image, the alt text is shown and given the same click handling as the image.
            bannerView?.gone()
            altTextView?.show()
            altTextView?.text = finalBannerItem.altText
            altTextView?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    handleBannerClick(finalBannerItem, activity)
                }
            })
        }
    }

    /**
     * Blank payloads are ignored. A parsed model replaces the previous one and retries banner
     * selection with the current opCode.
     */
    fun setBannerSyncJson(data: String?) {
        if (data.isNullOrBlank()) return
        // A parser exception passes to the caller; both sync callers catch it, which leaves
        // bannerSyncModel unchanged.
        val model = ReportBannerSyncParser.parse(data)
        bannerSyncModel = model
        loadAdsForTransaction()
    }

    /**
     * Clears the image, then hides the view; any exception from clearing is ignored so the view is
     * still hidden.
     */
    fun hideBankLogo() {
        try {
            // Resource id 0 clears the image view.
            bankLogo?.setImageResource(0)
        } catch (e: Exception) {
        }
        bankLogo?.visibility = GONE
        if (shareableView != null) {
            shareableView!!.hideBankLogo()
        }
    }

    /**
     * The new container gets no init call and no lifecycle here; it replaces any earlier mirror,
     * and from then on most setters forward to it.
     */
    fun createShareableView(): ReportViewContainer {
        val container = ReportViewContainer(context)
        shareableView = container
        return container
    }

    fun bindShareItem(item: MyReceivesItem?, context: Context) {
        // A null item leaves the view unchanged. Otherwise the logos are hidden, a success header
        // is set and the rows are rebuilt.
        item?.let {
            shaparakLogo?.visibility = GONE
            hideBankLogo()
            rowsContainer?.removeAllViews()
            setReportType(ReportPresenter.ReportType.Success)
            setTitle(context.getString(StringResourceIds.ap_telepardaz_receives_share_title))
            val rows = ArrayList<ReportRow>()
            // This amount uses format rather than formatDigits, but it still ends with " " plus
            // the rial label, as renderRows requires for AMOUNT rows.
            if (it.amount != null) {
                val amountStr =
                    CurrencyFormatter.instance().format(it.amount) + " " + getContext().getString(
                        StringResourceIds.ap_general_currency_rial
                    )
                rows.add(
                    ReportRow(
                        RowType.AMOUNT,
                        getContext().getString(StringResourceIds.lbl_report_amount),
                        amountStr
                    )
                )
            }
            // The date is taken as seconds and multiplied by 1000 for Date, so 1700000000 becomes
            // 1700000000000 ms.
            if (it.date != null) {
                rows.add(
                    ReportRow(
                        RowType.DATE,
                        getContext().getString(StringResourceIds.lbl_report_date),
                        String.format(
                            Locale.US, "%s %s",
                            DateUtils.formatDatePart(
                                Date(it.date!! * 1000),
                                App.getLanguageManager().isPersian()
                            ),
                            DateUtils.formatTime(Date(it.date!! * 1000))
                        )
                    )
                )
            } else {
                // A date row is always added; without a date its value is empty.
                rows.add(
                    ReportRow(
                        RowType.DATE,
                        getContext().getString(StringResourceIds.lbl_report_date),
                        ""
                    )
                )
            }
            // The left-to-right mark before the mobile number keeps its digits in order inside
            // right-to-left text.
            if (it.mobile != null && it.mobile != "") {
                rows.add(
                    ReportRow(
                        RowType.MOBILE,
                        getContext().getString(StringResourceIds.ap_telepardaz_receives_share_mobile),
                        "\u200e" + it.mobile
                    )
                )
            }
            // The RRN row is added only when its string form is non-empty.
            if (it.rrn != null && it.rrn.toString() != "") {
                rows.add(
                    ReportRow(
                        RowType.RRN,
                        getContext().getString(StringResourceIds.lbl_report_rrn),
                        it.rrn.toString()
                    )
                )
            }
            renderRows(rows, null)
            // A null shareDesc gives an empty string, which hides the description.
            setDescription(it.shareDesc ?: "")
            if (shareableView != null) {
                shareableView!!.bindShareItem(it, context)
            }
        }
    }

    /**
     * Builds a wallet statement report; a null statement leaves the view unchanged.
     */
    fun bindStatement(statement: Statement?, context: Context) {
        statement?.let {
            shaparakLogo?.visibility = GONE
            hideBankLogo()
            rowsContainer?.removeAllViews()
            setReportType(ReportPresenter.ReportType.Success)
            setTitle(context.getString(it.getStatusTitleRes()))
            val rows = ArrayList<ReportRow>()

            if (!it.amount.isNullOrBlank()) {
                rows.add(
                    ReportRow(
                        RowType.AMOUNT,
                        getContext().getString(StringResourceIds.lbl_report_amount),
                        (CurrencyFormatter.instance()
                            .formatDigits(it.amount) + " " + getContext().getString(
                            StringResourceIds.ap_general_currency_rial
                        ))
                    )
                )
            }
            // dateLong is already in milliseconds and is used as is, unlike the seconds value in
            // bindShareItem.
            if (it.dateLong != null) {
                rows.add(
                    ReportRow(
                        RowType.DATE,
                        getContext().getString(StringResourceIds.lbl_report_date),
                        String.format(
                            Locale.US,
                            "%s %s",
                            DateUtils.formatDatePart(
                                Date(it.dateLong!!),
                                App.getLanguageManager().isPersian()
                            ),
                            DateUtils.formatTime(Date(it.dateLong!!))
                        )
                    )
                )
            } else {
                rows.add(
                    ReportRow(
                        RowType.DATE,
                        getContext().getString(StringResourceIds.lbl_report_date),
                        ""
                    )
                )
            }
            // The payment row always shows the wallet title and icon, whatever the statement data.
            rows.add(
                ReportRow(
                    RowType.CARD,
                    getContext().getString(StringResourceIds.lbl_report_payment_way_type),
                    getContext().getString(StringResourceIds.ap_wallet_title),
                    DrawableIds.ic_wallet_new_l
                )
            )

            // The reference code is shown under the RRN label only when it is present and not
            // empty.
            if (it.referenceCode != null && it.referenceCode != "") {
                rows.add(
                    ReportRow(
                        RowType.RRN,
                        getContext().getString(StringResourceIds.lbl_report_rrn),
                        it.referenceCode
                    )
                )
            }
            renderRows(rows, null)
            setDescription(it.desc)
            if (shareableView != null) {
                shareableView!!.bindStatement(it, context)
            }
        }
    }
}
