/*
 * Drives the home screen. bindSyncData stores the synced data and pushes the first and second
 * items, recents, menu items and promotions into the HomeView. Item clicks either go to
 * ActionManager or open a filtered "more" list. recentItem is set by setRecentItem or selectRecent
 * and then read by repeatPayment, openWallet and loadRecentRequest to repeat or refresh a past
 * payment. A survey schedule lives in four SharedPreferenceUtil keys: checkSurveyPrompt reads and
 * advances them, onRatingResult pushes them back, and submitFeedback marks the survey submitted.
 */
package ir.welvotra.android.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.cyvirel.app.activities.payment.PaymentActivity
import com.cyvirel.app.models.persistent.UserCard
import com.cyvirel.app.models.profile.base.SourceType
import com.cyvirel.app.utils.Json
import com.cyvirel.app.utils.SharedPreferenceUtil
import com.cyvirel.app.webservices.api.OpCode

import shared.kit.app.App
import shared.kit.app.analytics.events.AppEvents
import shared.kit.app.data.dao.RecentDao
import shared.kit.app.mvp.BasePresenter
import shared.kit.app.platform.deeplink.DeepLinkManager
import shared.kit.app.platform.network.error.ErrorType
import shared.kit.app.repo.recent.RecentItem
import shared.kit.app.repo.request.model.PaymentReport
import shared.kit.app.util.text.StringUtils
import shared.kit.app.wallet.ui.WalletView
import shared.kit.app.ws.WebServiceFactory
import shared.kit.app.ws.WsCallback
import shared.net.api.request.WsRequest
import shared.net.api.response.WsResponse

import lib.core.ui.base.action.ActionManager
import lib.core.ui.base.common.runDelayed
import lib.core.ui.home.contract.HomeEvents
import lib.core.ui.home.contract.HomeItem
import lib.core.ui.home.contract.HomePresenterContract
import lib.core.ui.home.contract.HomeView
import lib.core.ui.home.contract.MoreItemData
import com.dorlerio.aspardproject.app.R

class HomePresenter : BasePresenter<HomeView>(), HomePresenterContract {

    lateinit var actionManager: ActionManager
    lateinit var wsFactory: WebServiceFactory
    lateinit var deepLinkManager: DeepLinkManager

    /**
     * The recent request being acted on; while it is null, repeatPayment, openWallet and
     * loadRecentRequest do nothing.
     */
    var recentItem: RecentItem? = null
    /**
     * Last value given to bindSyncData; the "more" branch of onItemClicked does nothing until it
     * is set.
     */
    var syncData: SyncData? = null

    /**
     * Last scroll bucket that was reported, so each bucket is logged once until the page goes back
     * below 25%.
     */
    var pageScrollState: HomePageScrollState = HomePageScrollState.PERCENT_0

    companion object {
        const val REPEAT_DELAY_MS = 350L
        const val SURVEY_APP_RUN_COUNT_KEY = "survey_app_run_count"
        const val SURVEY_LAST_SHOWN_TIME_KEY = "survey_last_shown_time"
        /**
         * The survey is offered only while the dismissed count is below this, so a third dismissal
         * stops it for good.
         */
        const val SURVEY_SHOW_MIN_COUNT = 3
        const val SURVEY_DISMISSED_COUNT_KEY = "survey_dismissed_count"
        const val SURVEY_SUBMITTED_STATUS_KEY = "survey_submitted_status"
        /**
         * The stored run count must reach at least this before the survey shows.
         */
        const val SURVEY_SHOW_INTERVAL = 3
        // 3 days
        const val SURVEY_SHOW_DELAY_MILLS = 259200000L
    }

    override fun attachView(context: Context?, view: HomeView?) {
        super.attachView(context, view)
        // The lateinit fields throw if read before they are set, and this class triggers injection
        // only here.
        App.getComponent().inject(this)
    }

    override fun onItemSelected(item: HomeItem) {
        executeAction(item)
    }

    override fun onItemClicked(item: HomeItem) {
        // op code 5 opens the "more" item
        if (item.getOpCode() == 5) {
            getContext()?.let { HomeEvents.onMoreClicked(it) }
            // Without synced data there is nothing to filter, so the click is ignored apart from
            // the event.
            syncData?.let { sync ->
                // data holds the ids of the items listed under "more"
                val json = item.getData() ?: "{}"
                // Missing data is parsed as an empty JSON object.
                val moreItem = Json.fromJson(json, MoreItemData::class.java)
                val ids = moreItem?.getIds()
                // When the listed ids match every service id, the full services screen opens
                // instead of a partial list.
                if (ids != null && ids == syncData?.getAllServiceIds()) {
                    getView()?.openAllServices()
                    return
                }
                // Keeps the synced items whose id is in the more item's id list, in the synced
                // order.
                sync.getItems()?.let { items ->
                    val remainItems = items.filter { moreItem.getIds()?.contains(it.getId()) ?: false }
                    getView()?.showMoreItems(remainItems, moreItem.getTitle())
                }
            }
        } else {
            executeAction(item)
        }
    }

    fun executeAction(item: HomeItem) {
        // Missing profile id and data fall back to "" and "{}", and the source is always marked as
        // USER.
        val actionItem = ActionManager.ActionItem(
            opCode = item.getOpCode(),
            info = item.getInfo(),
            clientProfileId = item.getClientProfileId() ?: "",
            data = item.getData() ?: "{}",
            sourceType = SourceType.USER
        )

        // Needs the attached context to be a ParentHomeActivity; a null or other context makes
        // this cast throw.
        actionManager.execute(getContext() as ParentHomeActivity, actionItem)
    }

    fun submitFeedback(userFeedback: String?) {
        // Feedback is sent as a SEND_FEEDBACK request with the fixed value "4" followed by the
        // user's text.
        val req = WsRequest<Any>()
        req.setOpCode(OpCode.SEND_FEEDBACK)
        req.setExtraData(arrayOf("4", userFeedback))
        val webService = wsFactory.create(getContext(), req)
        webService?.setCallback(object : WsCallback(getContext()) {
            override fun onStart(request: WsRequest<*>?) {
                this@HomePresenter.getView()?.showLoading()
            }

            override fun onFinish(response: WsResponse?) {
                this@HomePresenter.getView()?.hideLoading()
            }

            override fun onSuccess(message: String?, response: WsResponse?) {
                // Only a non-empty extra data array counts as accepted; only then is the submitted
                // flag stored, which stops checkSurveyPrompt from showing the survey again.
                if (response?.getExtraData() != null && response.getExtraData().isNotEmpty()) {
                    this@HomePresenter.getView()?.onFeedbackSubmitted()
                    SharedPreferenceUtil.put(SURVEY_SUBMITTED_STATUS_KEY, true)
                }
            }

            override fun onError(message: String?, title: String?, response: WsResponse?, errorType: ErrorType?) {
                // The loading state is cleared here as well as in onFinish.
                this@HomePresenter.getView()?.hideLoading()
                this@HomePresenter.getView()?.showError(message)
            }

            override fun canHandle(): Boolean = true
        })
        webService?.execute()
    }

    /**
     * Each call counts as one app run. The first call (stored count -1) stores count 1, sets the
     * next allowed time to now plus three days, and shows nothing. Later calls add one and show
     * the survey when it is not submitted, there are fewer than 3 dismissals, the time has passed
     * and the count is at least 3. For example, the third call stores 3 and shows the survey if
     * three days have gone by.
     */
    fun checkSurveyPrompt() {
        var surveyAppRunCount = SharedPreferenceUtil.get(SURVEY_APP_RUN_COUNT_KEY, -1)
        if (surveyAppRunCount == -1) { // Only to do for first run. -1 is default value
            SharedPreferenceUtil.put(SURVEY_APP_RUN_COUNT_KEY, 1)
            SharedPreferenceUtil.put(
                SURVEY_LAST_SHOWN_TIME_KEY,
                System.currentTimeMillis() + SURVEY_SHOW_DELAY_MILLS
            )
            SharedPreferenceUtil.put(SURVEY_DISMISSED_COUNT_KEY, 0)
            SharedPreferenceUtil.put(SURVEY_SUBMITTED_STATUS_KEY, false)
        } else {
            surveyAppRunCount += 1
            val dismissedCount = SharedPreferenceUtil.get(SURVEY_DISMISSED_COUNT_KEY, 0)
            val surveySubmitted = SharedPreferenceUtil.get(SURVEY_SUBMITTED_STATUS_KEY, false)
            SharedPreferenceUtil.put(SURVEY_APP_RUN_COUNT_KEY, surveyAppRunCount)
            if (!surveySubmitted && dismissedCount < SURVEY_SHOW_MIN_COUNT) {
                val lastShownDate = SharedPreferenceUtil.get(SURVEY_LAST_SHOWN_TIME_KEY, 0L)
                if (System.currentTimeMillis() >= lastShownDate && surveyAppRunCount >= SURVEY_SHOW_INTERVAL) {
                    getView()?.showSurvey()
                }
            }
        }
    }

    override fun openHomeMenu() {
        getContext()?.let { context ->
            HomeEvents.onHomeMenuOpened(context)
            AppEvents.homeMenuOpened(context)
        }
    }

    override fun openTransferMenu() {
        getContext()?.let { context ->
            HomeEvents.onTransferMenuOpened(context)
            AppEvents.transferMenuOpened(context)
        }
    }

    override fun loadRecentRequest() {
        // Updates the stored recent record by its request profile id before telling the view.
        recentItem?.let { item ->
            RecentDao()
                .update(item.getAsRequest().requestProfileId)
            getView()?.onRecentUpdated(item)
        }
    }

    /**
     * Runs checkSurveyPrompt at the end, so every bind advances the survey run count.
     */
    override fun bindSyncData(data: SyncData?, isOutsideBalanceEnable: Boolean) {
        syncData = data

        // bind first item
        val firstItem = data?.getItems()?.firstOrNull { it.getId() == data.getFirstItemId() }
        getView()?.bindFirstItem(firstItem)

        // bind second item
        val secondItem = data?.getItems()?.firstOrNull { it.getId() == data.getSecondItemId() }
        getView()?.bindSecondItem(secondItem)

        // bind recent requests
        if (data != null && data.isRecentsEnabled()) {
            // Recents are loaded only when the synced data enables them.
            val recents = RecentDao().getAll(true)
            getView()?.bindRecents(recents, data.getRecentsConfig())
        }

        // bind menu items
        getView()?.bindMenuItems(data?.getItems()?.filter { data.getMenuIds()?.contains(it.getId()) ?: false }?.toCollection(ArrayList()))

        // bind promotion items
        getView()?.bindPromotions(data?.getPromotions())

        // check whether the survey should be shown
        checkSurveyPrompt()
    }

    override fun onPaymentFallback() {
        getView()?.showWalletPayment()
    }

    /**
     * A Shaparak type first asks the user for a payment type; otherwise it repeats by card
     * directly.
     */
    override fun setRecentItem(item: RecentItem?, isShaparakType: Boolean) {
        recentItem = item
        if (isShaparakType) {
            getView()?.showPaymentTypeSelector(isShaparakType)
        } else {
            repeatPayment(PaymentTypeSelectBottomSheetDialog.PaymentType.CARD)
        }
    }

    override fun selectRecent(item: RecentItem) {
        recentItem = item
        getView()?.showRecentActions()
    }

    override fun repeatPayment(paymentType: PaymentTypeSelectBottomSheetDialog.PaymentType) {
        // Marks the copied request as a repeat before choosing a path by payment type.
        recentItem?.getAsRequest()?.run {
            sourceType = SourceType.REPEAT
            val i = Intent(getContext(), PaymentActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (paymentType == PaymentTypeSelectBottomSheetDialog.PaymentType.CARD) {
                // remove the card if it is the AP card
                if (card != null && StringUtils.isEqual(card.getCardNo(), UserCard.AP_CARD.getCardNo())) {
                    card = null
                }
                i.putExtra("keyComeFromRecentFragment", true)
                injectToIntent(i)
                // Starts PaymentActivity after REPEAT_DELAY_MS instead of immediately.
                runDelayed(REPEAT_DELAY_MS) {
                    getContext()?.startActivity(i)
                }
            } else if (SharedPreferenceUtil.get("wallet_always_ask", true)) {
                // Throws if the view is no longer attached to a context.
                val report = PaymentReport.getInstance(getContext()!!, this, this)
                val message = getContext()?.getString(R.string.report_text_pay_by_wallet).orEmpty()
                val desc = StringUtils.join(
                    "\n", message,
                    report.getRepeatableItemDescription()
                )
                getView()?.showWalletConfirm(desc)
            } else {
                onPaymentFallback()
            }
        }
    }

    override fun openWallet(wallet: WalletView) {
        // Builds the same repeat intent as the card path but gives it to the wallet presenter's
        // handler and marks the wallet for refresh.
        recentItem?.getAsRequest()?.run {
            sourceType = SourceType.REPEAT
            val i = Intent(getContext(), PaymentActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            injectToIntent(i)
            wallet.getPresenter().getHandlerFactory().handle(i, null)
            wallet.getPresenter().setPendingRefresh(true)
        }
    }

    override fun onPromotionClicked(item: Promotion) {
        // Promotions without a deep link are ignored.
        if (item.getDeepLink().isNullOrEmpty()) {
            return
        }
        val deepLinkUri = Uri.parse(item.getDeepLink())
        // The link is handled only while the view can supply an activity.
        getView()?.getActivity()?.let { activity ->
            deepLinkManager.handle(activity, deepLinkUri, SourceType.DEEP_LINK)
        }
    }

    /**
     * NONE counts as a dismissal: it moves the next allowed time three days ahead, adds one
     * dismissal and resets the run count to 0, so three more calls to checkSurveyPrompt are
     * needed. Any other result sends the dialog's message as feedback.
     */
    override fun onRatingResult(ratingDialogResult: RatingDialog.RatingDialogResult) {
        when (ratingDialogResult) {

            RatingDialog.RatingDialogResult.NONE -> {
                SharedPreferenceUtil.put(
                    SURVEY_LAST_SHOWN_TIME_KEY,
                    System.currentTimeMillis() + SURVEY_SHOW_DELAY_MILLS
                )
                SharedPreferenceUtil.put(
                    SURVEY_DISMISSED_COUNT_KEY,
                    SharedPreferenceUtil.get(SURVEY_DISMISSED_COUNT_KEY, 0) + 1
                )
                SharedPreferenceUtil.put(SURVEY_APP_RUN_COUNT_KEY, 0)
            }

            else -> submitFeedback(ratingDialogResult.message)
        }
    }

    override fun updateScrollState(percentage: Double) {
        // Maps the percentage to a bucket, for example 80 gives PERCENT_75. Only exactly 100.0
        // gives PERCENT_100, and values above 100 fall to the last branch.
        val currentState = if (percentage == 100.0) {
            HomePageScrollState.PERCENT_100
        } else if (percentage >= 75 && percentage < 100) {
            HomePageScrollState.PERCENT_75
        } else if (percentage >= 50 && percentage < 75) {
            HomePageScrollState.PERCENT_50
        } else if (percentage >= 25 && percentage < 50) {
            HomePageScrollState.PERCENT_25
        } else {
            // Below 25%, the stored state is reset without an event, so scrolling down again
            // reports 25% once more.
            pageScrollState = HomePageScrollState.PERCENT_0
            pageScrollState
        }

        // An event fires only when the bucket changes to a non-zero one. For example, 30 reports
        // PERCENT_25, 60 reports PERCENT_50, 55 reports nothing, 10 resets, and 30 reports
        // PERCENT_25 again.
        if (currentState != pageScrollState && currentState != HomePageScrollState.PERCENT_0) {
            pageScrollState = currentState
            getContext()?.let { HomeEvents.onHomeScrolled(it, pageScrollState) }
        }

    }

    /**
     * Scroll depth buckets in 25% steps, used by updateScrollState.
     */
    enum class HomePageScrollState {
        PERCENT_0,
        PERCENT_25,
        PERCENT_50,
        PERCENT_75,
        PERCENT_100
    }
}
