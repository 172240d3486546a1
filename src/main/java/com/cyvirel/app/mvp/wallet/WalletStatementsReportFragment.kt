/*
 * Shows a form for requesting a wallet statement report and passes the typed email and the
 * selected scope to the presenter. It reads a description and a list of WalletReportTimeScope
 * items from the fragment arguments, then loads the items into the spinner. Listener objects
 * receive this fragment and are attached to the button and the spinner. `selectedScope` is public
 * and starts at 0; this fragment reads it but never writes it. The presenter answers through
 * showSuccess, showError or showEmailError, and each of these either opens an AnnounceDialog or
 * marks the email field.
 */
package com.cyvirel.app.mvp.wallet

import android.os.Bundle
import android.view.View
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.wallet.model.WalletReportTimeScope
import com.dorlerio.aspardproject.app.R

import android.widget.TextView
import app.adapter.TimeScopeAdapter
import app.util2.orDefault
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner
import core.common.base.mvp.wallet.WalletStatementsReportClickListener
import core.common.base.mvp.wallet.WalletStatementsReportPresenter
import core.common.base.mvp.wallet.WalletStatementsReportPresenterImpl
import core.common.base.mvp.wallet.WalletStatementsReportScopeListener
import core.common.base.mvp.wallet.WalletStatementsReportSentAction
import core.common.base.mvp.wallet.WalletStatementsReportView
import modules.app.core.util.FontManager

import unnamed.ReportErrorAction

class WalletStatementsReportFragment : BaseMVPFragment<WalletStatementsReportPresenter>(), WalletStatementsReportView {

    override fun getLayoutResId(): Int = R.layout.wallet_report_fragment

    var selectedScope: Int = 0
    var reportItems: ArrayList<WalletReportTimeScope>? = null
        private set
    private var description: String? = ""
    private var email: String = ""

    /**
     * Each view property calls `requireView` on every read, so it can only be used while the
     * fragment's view exists.
     */
    private val walletReportRootView: View get() = requireView().findViewById(R.id.walletReportRootView)
    private val tvWalletReportDescription: TextView get() = requireView().findViewById(R.id.tvWalletReportDescription)
    private val walletReportSpinner: ApLabelSpinner get() = requireView().findViewById(R.id.walletReportSpinner)
    private val walletReportEmailEt: ApLabelEditText get() = requireView().findViewById(R.id.walletReportEmailEt)
    private val btnWalletReport: View get() = requireView().findViewById(R.id.btnWalletReport)

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        view?.let {
            FontManager.applyFont(walletReportRootView)
            val bundle = arguments
            if (bundle != null) {
                // When the key is missing, the default is an empty string, which the check below
                // turns into the generic prompt.
                description = bundle.getString("wallet_report_desc", "")
                reportItems = bundle.getParcelableArrayList("wallet_report_items")
            }
            val text = description
            if (text != null) {
                // An empty description falls back to the fill-in prompt, and so does the initial
                // empty value used when no arguments were passed.
                if (text.isEmpty()) {
                    tvWalletReportDescription.text = getString(R.string.fill_the_following_information)
                } else {
                    tvWalletReportDescription.text = text
                }
            }
            // Without items the spinner gets no adapter, so no scope can be shown or picked.
            if (reportItems != null) {
                val adapter = TimeScopeAdapter(this.activity, reportItems!!)
                walletReportSpinner.setAdapter(adapter)
            }

            // Both listeners hold a reference to this fragment so they can call back into it.
            btnWalletReport.setOnClickListener(WalletStatementsReportClickListener(this))
            walletReportSpinner.innerSpinner.onItemSelectedListener = WalletStatementsReportScopeListener(this)
        }
    }

    fun submitReportRequest() {
        email = walletReportEmailEt?.innerInput?.text.toString()

        // Clears the previous email error before the presenter checks again; showEmailError can
        // set a new one.
        walletReportEmailEt.innerInput.error = null
        // Sends the scope exactly as held in `selectedScope`, which is 0 unless something else has
        // set it.
        presenter.requestReport(email, selectedScope)
    }

    override fun createPresenter(): WalletStatementsReportPresenter {
        val presenter = WalletStatementsReportPresenterImpl()
        // The presenter gets the hosting activity as its context, taken at the moment the
        // presenter is created.
        presenter.context = activity
        return presenter
    }

    override fun showSuccess(successMessage: String?) {
        val builder = AnnounceDialog.builder()
        builder.type = AnnounceDialog.AnnounceDialogType.TRANSACTION_SUCCESS
        // A null message is replaced by the report_sent string before it reaches orDefault.
        builder.setMessage(orDefault(successMessage ?: getString(R.string.report_sent), "TEST"))
        builder.confirmCallback = WalletStatementsReportSentAction(this)
        builder.confirmText = getString(R.string.text_ok)
        builder.showFromContext(activity, "")

    }

    override fun showError(errorMsg: String?) {
        val builder = AnnounceDialog.builder()
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
        builder.setMessage(orDefault(errorMsg, "TEST"))
        builder.showIgnore = true
        // Ignore and confirm both use ReportErrorAction on this fragment, told apart by the first
        // argument 0 or 1; the confirm button is labelled retry.
        builder.ignoreCallback = ReportErrorAction(0, this)
        builder.confirmCallback = ReportErrorAction(1, this)
        builder.confirmText = getString(R.string.retry)
        builder.showFromContext(activity, "")

    }

    override fun showEmailError(stringResourceId: Int) {
        // Moves focus to the email field so the error set on the next line is shown there.
        walletReportEmailEt.requestFocus()
        walletReportEmailEt.innerInput.error = getString(stringResourceId)
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(R.string.exportStatment_title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
