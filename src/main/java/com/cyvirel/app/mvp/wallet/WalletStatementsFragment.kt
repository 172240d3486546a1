/*
 * Dialog fragment that lists wallet statements from the presenter and switches between the list
 * and an empty view. Choosing a statement binds it into the report container, captures that
 * container to a bitmap once layout has run, and offers three actions: share the image, share a
 * text summary, or save the image after a permission check. Errors open a dialog where retry calls
 * showContext again, as onViewReady does, and cancel finishes the activity. While the fragment is
 * resumed, FLAG_SECURE is set unless the settings allow screenshots, and it is cleared when the
 * view is destroyed.
 */
package com.cyvirel.app.mvp.wallet

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.PaymentApplication
import com.cyvirel.app.views.ReportViewContainer
import app.util.DateUtils
import app.dialog2.MessageDialog
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import app.base.isPersian
import app.ui.menu.TextListAdapter
import app.distribution.PermissionHelper
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.resources3.ThemeStyles
import app.barcode.ViewCapture as CaptureHelper
import app.barcode.ShareHelper
import app.util2.orDefault as sense
import app.wallet.Statement
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

@CustomerSupportMarker("f34")
internal class WalletStatementsFragment : WalletHiltDialogFragment<WalletSettingBasePresenter>(), WalletListView,
    WalletTransactionView {
    /**
     * Must be assigned before createPresenter or onViewReady runs, because reading it earlier
     * throws.
     */
    lateinit var walletStatementsPresenter: WalletStatementsPresenter
    private var adapter: WalletStatementAdapter? = null
    /**
     * Holds the most recent captured report bitmap. It stays null until the posted capture runs,
     * and until then share and save do nothing.
     */
    private var screenshot: Bitmap? = null
    private var descriptionView: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: TextView? = null
    private var listLayout: RelativeLayout? = null
    private var reportContainer: ReportViewContainer? = null

    private fun bindViews(view: View) {
        descriptionView = view.findViewById(ResourceIds.tvWalletStatementsDescription)
        recyclerView = view.findViewById(ResourceIds.rvWalletStatements)
        emptyView = view.findViewById(ResourceIds.tvWalletStatmentEmptyView)
        listLayout = view.findViewById(ResourceIds.lyt_Wallet_statment_list)
        reportContainer = view.findViewById(ResourceIds.view_reportViewContainer)
    }

    /**
     * The pending share runs only when the permission result is exactly true; a denial or a null
     * result drops it.
     */
    private val shareLauncher = PermissionHelper.registerPermissionLauncherForFragment(this) { granted ->
        if (granted == true) {
            shareImage(screenshot)
        }
    }

    private val saveLauncher = PermissionHelper.registerPermissionLauncherForFragment(this) { granted ->
        if (granted == true) {
            saveToGallery(screenshot)
        }
    }

    fun showItemOptions(transaction: Statement) {
        val ctc: Context = ContextThemeWrapper(activity, ThemeStyles.NewAppTheme_Dialog)
        val items = listOf(
            getString(StringResourceIds.ap_general_share_image_title),
            getString(StringResourceIds.ap_general_share_text_title),
            getString(StringResourceIds.ap_general_save_to_gallery_title)
        )
        val adapter = TextListAdapter(ctc, items)
        var extraTxt = ""
        // The date line is added only when a timestamp exists, as the label followed by "datePart
        // time" formatted with US digits.
        if (transaction.dateLong != null) {
            extraTxt = "\n" + getString(StringResourceIds.lbl_date) + String.format(
                Locale.US,
                "%s %s",
                DateUtils.formatDatePart(
                    Date(transaction.dateLong!!),
                    PaymentApplication.getComponent().language.isPersian()
                ),
                DateUtils.formatTime(Date(transaction.dateLong!!))
            )
        }
        // The text is kept in a Ref so the click handler below reads the finished string,
        // including all later appends.
        val report = Ref.ObjectRef<String>()
        report.element = (getString(transaction.getStatusTitleRes()) + "\n"
                + getString(StringResourceIds.ap_wallet_title) + "\n"
                + "${getString(StringResourceIds.ap_payment_amount)}: ${
            CurrencyUtils.formatRialText(
                requireContext(),
                transaction.amount
            )
        }" + extraTxt)

        // A reference line is added only for a non-null, non-empty code.
        if (transaction.referenceCode != null && transaction.referenceCode != "") {
            report.element = report.element + "\n" + "${getString(StringResourceIds.refrence_no)}: ${transaction.referenceCode}"
        }
        if (!transaction.desc.isNullOrEmpty()) {
            report.element = report.element + "\n" + getString(
                StringResourceIds.ap_general_description_with_dots,
                transaction.desc
            )
        }

        val activity = activity
        if (activity != null) {
            // The statement is bound only while the fragment has an activity, so a detached
            // fragment captures whatever the container already shows.
            reportContainer?.bindStatement(transaction, activity)
        }

        // Capture is posted so it runs after the newly bound container has been laid out. An
        // option tapped before then finds no bitmap.
        reportContainer?.post(Runnable { screenshot = CaptureHelper.captureView(reportContainer, activity) })
        val dialog = AlertDialog.Builder(ctc)
            .setAdapter(adapter) { _, which ->
                when (which) {
                    0 -> shareImage(screenshot)
                    1 -> shareText(report.element)
                    2 -> {
                        // Without the permission, the request is launched and saveLauncher saves
                        // once it is granted. The early return skips the immediate save.
                        if (!PermissionHelper.hasPermission(requireContext(), 3)) {
                            saveLauncher.launch(PermissionHelper.permissionName(3))
                            return@setAdapter
                        }
                        saveToGallery(screenshot)
                    }
                }
            }
            .create()
        dialog.show()
    }

    private fun saveToGallery(bitmap: Bitmap?) {
        if (bitmap != null) {
            ShareHelper.saveImage(activity, bitmap)
        }
    }

    private fun shareImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            ShareHelper.saveImageWithPermission(activity, bitmap, shareLauncher)
        }
    }


    private fun shareText(text: String?) {
        if (text != null) {
            ShareHelper.shareText(activity, text)
        }
    }

    override fun showMessage(title: String?) {
        val dialog = MessageDialog.newInstance(
            9,
            getString(StringResourceIds.ap_general_attention),
            sense(title, "TEST"),
            getString(StringResourceIds.ap_general_retry),
            getString(StringResourceIds.ap_general_cancel)
        )

        dialog.setAction1ViewCallback { _, _ ->
            val activity = dialog.activity
            if (activity != null) {
                walletStatementsPresenter.showContext(activity)
            }
        }
        dialog.setAction2Callback {
            val activity = dialog.activity
            activity?.finish()
        }
        val fm = parentFragmentManager
        dialog.show(fm, "")
    }

    override fun showCount(countItem: Int) {
        // countItem is used as a string resource id, so it must name a string resource or
        // getString throws.
        showMessage(getString(countItem))
    }

    override fun showTransaction(item: Statement) {
        showItemOptions(item)
    }

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        hideProgress()
    }

    override fun showTitle(title: String?) {
        descriptionView?.visibility = View.VISIBLE
        descriptionView?.text = title
    }

    override fun showItems(list: ArrayList<*>) {
        // A new adapter is built on every call, replacing any earlier list rather than appending
        // to it.
        adapter = WalletStatementAdapter()
        adapter?.listener = this
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        // The cast is unchecked, so the list must hold only Statement items or a later read fails.
        adapter?.setItems(list as ArrayList<Statement>)

        if (list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            // INVISIBLE hides the list but keeps its space in the layout, unlike GONE in the other
            // branch.
            listLayout?.visibility = View.INVISIBLE
        } else {
            emptyView?.visibility = View.GONE
            listLayout?.visibility = View.VISIBLE
        }
    }

    override fun getLayoutResId(): Int = LayoutIds.wallet_statements_fragment

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        if (view != null) {
            bindViews(view)
            val activity = activity
            if (activity != null) {
                walletStatementsPresenter.showContext(activity)
            }
            showReportView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val window = activity?.window
        // The flag is cleared on the shared activity window so the host activity's other screens
        // can be captured again.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        super.onPause()
        WalletAnalytics.logStatementsPause()
    }

    override fun onResume() {
        super.onResume()
        WalletAnalytics.logStatementsResume()
        activity?.title = getString(StringResourceIds.ap_wallet_statement_title)

        // Blocks screenshots of the statements unless the settings allow them
        if (!PaymentApplication.getSettings().isScreenshotAllowed()) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * The fragment hands back the same presenter instance it calls directly elsewhere.
     */
    override fun createPresenter(): WalletSettingBasePresenter {
        return walletStatementsPresenter
    }

    fun showReportView() {
        reportContainer?.let { container ->
            container.init(true)
        }
    }

    companion object
}
