/*
 * Shows a filterable list of received micropayments and lets the user share one receipt as an
 * image or as text. The presenter drives the screen. onViewReady asks it for filter 1, and it
 * answers through setLoading, showReceivesPage, showReceivesMessage, showEmptyReceives or
 * showReceivesError, which switch visibility among the loading, retry, list and description views.
 * The first response that carries filters builds the picker dialog once. The chosen filter id
 * lives in pickerText's tag and is reused by the update, retry and swipe-refresh actions. A share
 * request fills the report container, captures it as a bitmap after layout, and offers three
 * actions, two of which pass through permission launchers.
 */
package com.cyvirel.app.mvp.micropayment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.barcode.ShareHelper
import app.barcode.ViewCapture
import app.base.isPersian
import app.di.PaymentApplication
import app.distribution.PermissionHelper
import app.mvp.sync.BaseMyReceivesPresenter
import app.mvp.sync.MyReceivesItem
import app.mvp.sync.MyReceivesPresenter
import app.mvp.sync.MyReceivesView
import app.resources3.ColorRes
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.resources3.ThemeStyles
import app.ui.extensions.startActivityWithOptions
import app.ui.menu.TextListAdapter
import app.util.DateUtils
import app.util2.DimenUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyvirel.app.mvp.wallet.WalletWithdrawActivity
import com.cyvirel.app.views.ReportViewContainer
import ir.welvotra.android.core.currency.CurrencyFormatter
import selector.DialogItem
import selector.ItemAdapter
import selector.ItemSelectorDialog
import ui.click.DebouncedClickListener
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class MyReceivesFragment : BaseMicroPaymentFragmentB<BaseMyReceivesPresenter>(),
    MyReceivesView, MicroPaymentReceivesAdapter.ItemShareListener, View.OnClickListener {
    private var transactionCountText: TextView? = null
    private var pickerText: TextView? = null
    private var descCard: CardView? = null
    private var descText: TextView? = null
    private var updateButton: Button? = null
    private var loadingContainer: ViewGroup? = null
    private var retryContainer: ViewGroup? = null
    private var retryText: TextView? = null
    private var getInfoButton: Button? = null
    private var swipeContainer: SwipeRefreshLayout? = null
    private var receivesList: RecyclerView? = null
    private var withdrawButton: FloatingActionButton? = null
    private var pickerDialog: ItemSelectorDialog? = null
    private var receivesAdapter: MicroPaymentReceivesAdapter? = null
    /**
     * Must be assigned before createPresenter or onViewReady run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myReceivesPresenter: MyReceivesPresenter

    private var reportContainer: ReportViewContainer? = null
    /**
     * Latest bitmap captured in onShareRequested, read by the dialog actions and the launcher
     * callbacks; null until the first posted capture has run.
     */
    private var reportScreenshot: Bitmap? = null

    // Permission launchers for the screenshot actions
    private val shareLauncher = PermissionHelper.registerPermissionLauncherForFragment(this) { granted ->
        if (granted == true) shareScreenshot(reportScreenshot)
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created; the
     * callback acts only on a result of exactly true, so false or null does nothing.
     */
    private val saveLauncher = PermissionHelper.registerPermissionLauncherForFragment(this) { granted ->
        if (granted == true) saveScreenshotToGallery(reportScreenshot)
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.fragment_micro_payment_my_receives
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        view?.let {
            bindViews(it)
        }
        // First load uses filter 1 with false for a non-swipe load, the same default that onClick
        // and the swipe listener fall back to.
        myReceivesPresenter.setItemSelected(1, false)
    }

    /**
     * Returns the assigned presenter instead of building one, so the base class and this fragment
     * work with the same instance.
     */
    override fun createPresenter(): BaseMyReceivesPresenter {
        return myReceivesPresenter
    }

    override fun onClick(v: View?) {
        v?.let { when (it.id) {
            ResourceIds.micro_payment_my_receives_picker_text -> {
                // The dialog exists only after showReceivesPage has seen filters, so taps before
                // the first response are ignored.
                if (myReceivesPresenter.items == null || pickerDialog == null)
                    return
                pickerDialog!!.show()
            }
            ResourceIds.micro_payment_my_receives_update_button,
                ResourceIds.micro_payment_my_receives_get_info_button -> {
                // A null tag means nothing has been picked in the dialog yet, so the reload uses
                // filter 1; after picking an item with value 3, the tag is 3 and both buttons
                // reload filter 3.
                if (pickerText?.tag == null) {
                    myReceivesPresenter.setItemSelected(1, false)
                } else {
                    myReceivesPresenter.setItemSelected(
                        pickerText!!.tag as Int,
                        false
                    )
                }
            }
            ResourceIds.micro_payment_my_receives_withdraw_button -> {
                val intent = Intent(activity, WalletWithdrawActivity::class.java)
                intent.putExtra("comeFromMyReceivesPage", true)
                // When the fragment is detached, the intent is built but never started.
                if (activity != null)
                    activity!!.startActivityWithOptions(intent, overridePushRight = true)
            }
        } }
    }

    private fun bindViews(view: View) {
        transactionCountText =
            view.findViewById(ResourceIds.micro_payment_my_receives_tran_count_text)
        pickerText = view.findViewById(ResourceIds.micro_payment_my_receives_picker_text)
        descCard = view.findViewById(ResourceIds.micro_payment_my_receives_desc_card)
        descText = view.findViewById(ResourceIds.micro_payment_my_receives_desc_text)
        updateButton = view.findViewById(ResourceIds.micro_payment_my_receives_update_button)
        loadingContainer =
            view.findViewById(ResourceIds.micro_payment_my_receives_loading_container)
        retryContainer =
            view.findViewById(ResourceIds.micro_payment_my_receives_retry_container)
        retryText = view.findViewById(ResourceIds.micro_payment_my_receives_retry_text)
        getInfoButton = view.findViewById(ResourceIds.micro_payment_my_receives_get_info_button)
        swipeContainer =
            view.findViewById(ResourceIds.micro_payment_my_receives_swipe_container)
        receivesList =
            view.findViewById(ResourceIds.micro_payment_my_receives_receives_list)
        withdrawButton =
            view.findViewById(ResourceIds.micro_payment_my_receives_withdraw_button)

        reportContainer = view.findViewById(ResourceIds.micro_payment_my_receives_report_container)
        reportContainer?.init(true)

        // Without an activity, no adapter is created, so receivesAdapter stays null and the later
        // setItems and scrollToTop calls do nothing.
        if (getActivity() != null) {
            val layoutManager = LinearLayoutManager(getActivity())
            layoutManager.orientation = RecyclerView.VERTICAL
            receivesAdapter = MicroPaymentReceivesAdapter(
                getActivity()!!,
                this@MyReceivesFragment
            )
            receivesList?.layoutManager = layoutManager
            receivesList?.adapter = receivesAdapter
        }

        // For left-to-right languages the withdraw button is moved from the left edge to the right
        // edge with a 12dp margin; the cast requires its parent to be a ConstraintLayout.
        if (PaymentApplication.getComponent().language.isLtr) {
            val params: ConstraintLayout.LayoutParams =
                withdrawButton?.layoutParams as ConstraintLayout.LayoutParams
            params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            params.leftMargin = 0
            params.rightMargin = DimenUtils.dpToPx(12)
        }
        // Starts with no stored filter so every reload falls back to id 1 until the dialog sets
        // one.
        pickerText?.tag = null
        pickerText?.setOnClickListener(
            DebouncedClickListener.wrap(this@MyReceivesFragment))
        withdrawButton?.setOnClickListener(DebouncedClickListener.wrap(this))
        getInfoButton?.setOnClickListener(DebouncedClickListener.wrap(this))
        updateButton?.setOnClickListener(DebouncedClickListener.wrap(this))
        swipeContainer?.setOnRefreshListener {
            // Set explicitly here and cleared again in showEmptyReceives.
            swipeContainer?.isRefreshing = true
            // Passing true marks this as a swipe load, so setLoading keeps the list visible
            // instead of showing the full-screen loading view.
            myReceivesPresenter.setItemSelected((pickerText?.tag ?: 1) as Int, true)
        }
    }

    override fun showReceivesError(message: String) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows the retry view with the given message, or a default error text when it is null.
     * @param message message to show.
     */
    override fun showReceivesMessage(message: String?) {
        // The retry view replaces the list, loading view, count and description card.
        retryContainer?.visibility = View.VISIBLE
        loadingContainer?.visibility = View.INVISIBLE
        swipeContainer?.visibility = View.INVISIBLE
        transactionCountText?.visibility = View.INVISIBLE
        descCard?.visibility = View.GONE
        retryText?.text = message ?: resources.getString(StringResourceIds.ap_general_error_retrieve_server_data)
    }

    /**
     * A swipe load only keeps the list visible; a normal load shows the loading view and hides the
     * count, retry view and card. Both paths end with the retry view hidden.
     */
    override fun setLoading(isSwipeLoading: Boolean) {
        if (isSwipeLoading) {
            swipeContainer?.visibility = View.VISIBLE
        } else {
            loadingContainer?.visibility = View.VISIBLE
            transactionCountText?.visibility = View.INVISIBLE
            retryContainer?.visibility = View.INVISIBLE
            descCard?.visibility = View.GONE
        }
        retryContainer?.visibility = View.INVISIBLE
    }

    override fun showReceivesPage(offset: Int, response: MyReceivesResponse?) {
        // A null response changes nothing, so whatever loading state was shown stays on screen.
        if (response != null) {
            val receivesTypes = response.filters
            if (receivesTypes != null) {
                // Built only once: filters in later responses are ignored, so the first filter
                // list is kept for this view. The fourth DialogItem argument is true only for id
                // 1, the default filter.
                if (pickerDialog == null) {
                    val items = ArrayList<DialogItem>()
                    for (receivesType in receivesTypes) {
                        items.add(DialogItem(
                            receivesType.shortText,
                            receivesType.longText,
                            receivesType.id,
                            receivesType.id == 1,
                            null,
                            null
                        ))
                    }
                    // If the fragment is detached, pickerDialog stays null and the next response
                    // with filters tries again.
                    pickerDialog = if (getActivity() != null) ItemSelectorDialog(getActivity()!!, items) else null
                    pickerDialog?.listener = (object : ItemAdapter.Listener {
                        override fun onItemSelected(item: DialogItem) {
                            // Stores the chosen id in the tag so the update, retry and swipe
                            // actions reuse it, then reloads as a non-swipe load and closes the
                            // dialog.
                            pickerText?.tag = item.value as Int
                            pickerText?.text = item.hiddenText
                            myReceivesPresenter.setItemSelected(item.value as Int, false)
                            pickerDialog?.dismiss()
                        }

                        override fun onDismiss() {}
                    })
                    // The initial label is the first filter's longText, whichever id that filter
                    // has.
                    receivesTypes.firstOrNull()?.let { pickerText?.text = it.longText }
                }
            }
            val receivesItems = response.items
            if (receivesItems != null && receivesItems.isNotEmpty()) {
                receivesAdapter?.setItems(receivesItems)
                // Resets the scroll so results for a new filter start from the top.
                receivesList?.layoutManager?.scrollToPosition(0)
                transactionCountText?.visibility = View.VISIBLE
                swipeContainer?.visibility = View.VISIBLE
                // The count is the size of this response's list; 12 items formats the string with
                // "12".
                transactionCountText?.text = getString(
                    StringResourceIds.ap_telepardaz_receives_tranaction_count,
                    receivesItems.size.toString())
                if (response.desc == null || response.desc!!.isEmpty()) {
                    descCard?.visibility = View.GONE
                } else {
                    // With items present, a non-empty desc appears on a transparent card and the
                    // update button is hidden.
                    descCard?.visibility = View.VISIBLE
                    updateButton?.visibility = View.GONE
                    descText?.text = response.desc
                    descCard?.setCardBackgroundColor(
                        resources.getColor(ColorRes.transparent))
                }
            } else {
                // A null or empty list hides the list and count and shows the card on a dark
                // background with the update button, using desc or the default empty text.
                transactionCountText?.visibility = View.INVISIBLE
                swipeContainer?.visibility = View.INVISIBLE
                descCard?.visibility = View.VISIBLE
                updateButton?.visibility = View.VISIBLE
                descCard?.setCardBackgroundColor(
                    resources.getColor(ColorRes.alpha_very_dark_gray))
                if (response.desc == null || response.desc!!.isEmpty()) {
                    descText?.text = getString(StringResourceIds.ap_telepardaz_receives_empty_view_text)
                } else {
                    descText?.text = response.desc
                }
            }
            // Both branches end with the loading and retry views hidden; the swipe indicator is
            // not cleared here.
            loadingContainer?.visibility = View.INVISIBLE
            retryContainer?.visibility = View.INVISIBLE
        }
    }

    override fun showEmptyReceives() {
        swipeContainer?.isRefreshing = false
        // Only an INVISIBLE card collapses to GONE; a VISIBLE card stays as it is.
        if (descCard?.getVisibility() == View.INVISIBLE) {
            descCard?.visibility = View.GONE
        }
    }

    override fun onShareRequested(item: MyReceivesItem) {
        val dialogContext = ContextThemeWrapper(
            activity,
            ThemeStyles.NewAppTheme_Dialog
        )
        val adapter = TextListAdapter(dialogContext, listOf(
            getString(StringResourceIds.ap_general_share_image_title),
            getString(StringResourceIds.ap_general_share_text_title),
            getString(StringResourceIds.ap_general_save_to_gallery_title))
        )

        // Each optional field is appended on its own line only when present, so the text can be
        // just the title.
        var textForShare: String? = getString(StringResourceIds.ap_telepardaz_receives_share_title)
        // item.date is multiplied by 1000 before building the Date, so it is read as seconds: 60
        // becomes 60,000 ms. Locale.US fixes how the two parts are joined.
        if (item.date != null) {
            textForShare += "\n" + getString(StringResourceIds.lbl_date) + String.format(
                Locale.US, "%s %s",
                DateUtils.formatDatePart(Date(item.date!! * 1000),
                    PaymentApplication.getComponent().language.isPersian()),
                DateUtils.formatTime(Date(item.date!! * 1000))
            )
        }
        if (item.amount != null) {
            textForShare += "\n" + getString(StringResourceIds.ap_payment_amount) +
                    ": " + CurrencyFormatter.getInstance().format(
                item.amount) +
                    " " + context?.getString(StringResourceIds.ap_general_currency_rial)
        }
        if (!item.mobile.isNullOrEmpty()) {
            textForShare += "\n" + getString(StringResourceIds.ap_telepardaz_receives_share_mobile) +
                    ": \u200e" + item.mobile
        }
        if (item.rrn != null) {
            textForShare += "\n" + getString(StringResourceIds.ap_payment_rrn_with_param, item.rrn.toString())
        }
        if (!item.shareDesc.isNullOrEmpty()) {
            textForShare += "\n" + getString(StringResourceIds.ap_general_description_with_dots, item.shareDesc)
        }

        // The item must be bound before the posted capture runs, or the bitmap would show the
        // previous item.
        activity?.let { reportContainer?.bindShareItem(item, it) }

        // Capture the report view once it has been laid out
        reportContainer?.post {
            // Until this runs, reportScreenshot still holds the previous bitmap or null, so an
            // action chosen earlier uses that value.
            reportScreenshot = ViewCapture.captureView(reportContainer, activity)
        }

        // The which index follows the adapter's list order: 0 for the first title, 1 for the text
        // share, 2 for the last title.
        val dialog = AlertDialog.Builder(dialogContext)
            .setAdapter(adapter) { dialog, which ->
                when (which) {
                    0 -> {
                        // When permission 3 is missing, saveLauncher requests it and its callback
                        // calls saveScreenshotToGallery after a grant.
                        if (!PermissionHelper.hasPermission(requireContext(), 3)) {
                            saveLauncher.launch(PermissionHelper.permissionName(3))
                        } else {
                            saveScreenshotToGallery(reportScreenshot)
                        }
                    }
                    1 -> shareReportText(textForShare)
                    // This path hands shareLauncher to ShareHelper instead of checking permission
                    // here.
                    2 -> shareScreenshot(reportScreenshot)
                    else -> {}
                }
            }
            .create()
        dialog.show()
    }

    fun saveScreenshotToGallery(bmp: Bitmap?) {
        // Returns silently while no capture exists.
        if (bmp == null) return
        ShareHelper.shareImage(activity, bmp)
    }


    private fun shareReportText(text: String?) {
        // textForShare always starts from a string resource, so null only stops a caller that
        // passes null.
        if (text == null) return
        ShareHelper.shareText(activity, text)
    }

    fun shareScreenshot(bmp: Bitmap?) {
        if (bmp == null) return
        // Passes shareLauncher together with the bitmap, so its callback can call this method
        // again once it receives true.
        ShareHelper.saveImageWithPermission(activity, bmp, shareLauncher)
    }

    fun scrollToTop() {
        // Does nothing when the adapter was never created or has no items.
        if (receivesAdapter != null && receivesAdapter!!.itemCount > 0) {
            receivesList?.layoutManager?.scrollToPosition(0)
        }
    }

    companion object {
        fun newInstance(): MyReceivesFragment {
            return MyReceivesFragment()
        }
    }
}
