/*
 * Shows a sheet where the user picks a time scope and enters an email to request a wallet
 * statement report. The arguments "wallet_report_desc" and "wallet_report_items" supply the
 * description text and the spinner entries. Selecting an entry stores its id in
 * selectedTimeScopeId. Submitting sends the email and that id to the injected presenter. The
 * overridden view callbacks then show a success dialog that closes the host activity, a
 * retry/cancel dialog, or an error on the email field.
 */
package com.cyvirel.app.mvp.wallet

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.os.BundleCompat
import app.adapter.TimeScopeAdapter
import app.base.getStringForLocale
import app.dialog2.MessageDialog
import app.util2.orDefault
import com.cyvirel.app.mvp.wallet.model.WalletReportTimeScope
import com.cyvirel.app.views.widgets.AutoResizeTextView
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import javax.inject.Inject

class WalletReportFragment : WalletHiltSheetFragment<WalletReportBasePresenter>(), WalletView {

    /**
     * createPresenter returns this instance, so injection must finish before the base class asks
     * for a presenter; reading a lateinit before it is set throws.
     */
    @Inject
    lateinit var walletStatementsReportPresenter: StatementsPresenter

    private var descriptionText: String? = ""
    /**
     * Stays 0 until the spinner reports a selection; 0 is also the fallback when the chosen item
     * or its id is null.
     */
    var selectedTimeScopeId: Int = 0
    private var emailText: String = ""
    var reportItems: ArrayList<WalletReportTimeScope>? = null
    private var timeScopeSpinner: ApLabelSpinner? = null
    private var submitButton: APStickyBottomButton? = null
    private var emailInput: ApLabelEditText? = null
    private var descriptionView: AutoResizeTextView? = null

    /**
     * Closes the activity the dialog is attached to; if the dialog has no activity, nothing
     * happens.
     */
    private fun finishHostActivity(dialog: MessageDialog) {
        val activity: Activity? = dialog.activity
        activity?.finish()
    }


    /**
     * Null or empty text falls back to the generic "fill the following information" string.
     */
    private fun showDescription(description: String?) {
        if (description == null || description.length == 0) {
            descriptionView?.text = getString(StringResourceIds.ap_general_fill_the_following_information)
        } else {
            descriptionView?.text = description
        }
    }

    private fun bindViews(view: View) {
        timeScopeSpinner = view.findViewById(ResourceIds.walletReportSpinner)
        submitButton = view.findViewById(ResourceIds.btnWalletReport)
        emailInput = view.findViewById(ResourceIds.walletReportEmailEt)
        descriptionView = view.findViewById(ResourceIds.tvWalletReportDescription)
    }

    override fun createPresenter(): WalletReportBasePresenter {
        return walletStatementsReportPresenter
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.wallet_report_fragment
    }

    /**
     * A null view skips binding, arguments and listeners alike. Views are bound first because
     * showDescription and the adapter setup write into them, and listeners are attached last.
     */
    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        if (view != null) {

            bindViews(view)

            with(arguments) {
                if (this != null) {
                    // The "" default means a missing key ends up showing the fallback prompt.
                    descriptionText = this.getString("wallet_report_desc", "")
                    reportItems = BundleCompat.getParcelableArrayList(this,
                        "wallet_report_items", WalletReportTimeScope::class.java)
                }
            }

            descriptionText?.let { showDescription(it) }

            // Without items no adapter is set, and the selected id stays 0.
            reportItems?.let {
                val timeScopeAdapter = TimeScopeAdapter(activity, it)
                timeScopeSpinner?.setAdapter(timeScopeAdapter)
            }

            setupListeners()
        }

    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is restored after returning from another screen.
        activity?.title = getString(StringResourceIds.ap_wallet_export_statement_title)
    }

    fun submitReport() {
        emailText = emailInput?.getInnerInput()?.text.toString()
        // Clears the previous error before asking the presenter again, so a stale message does not
        // stay on the field.
        emailInput?.getInnerInput()?.error = null
        walletStatementsReportPresenter.showErrorCode(
            emailText,
            selectedTimeScopeId
        )
    }

    /**
     * A null title falls back to the "statement report sent" string. Confirming closes the host
     * activity.
     */
    override fun showTitle(title: String?) {
        MessageDialog.build(
            1,
            getStringForLocale(StringResourceIds.ap_general_success_title),
            orDefault(title ?: getString(StringResourceIds.ap_wallet_statement_report_sent), "TEST"),
            getStringForLocale(StringResourceIds.ap_general_confirm)
        ).apply {
            setAction1ViewCallback { _, _ ->
                finishHostActivity(this)
            }
            show(this@WalletReportFragment.parentFragmentManager, "")
        }
    }

    /**
     * Action 1 retries by calling submitReport again with the field's current text. Action 2
     * closes the host activity.
     */
    override fun showMessage(message: String?) {
        MessageDialog.build(
            9,
            getStringForLocale(StringResourceIds.ap_general_attention),
            orDefault(message, "TEST"),
            getString(StringResourceIds.ap_general_retry),
            getString(StringResourceIds.ap_general_cancel)
        ).apply {
            setAction1ViewCallback { code, view ->
                onRetryClicked(code, view)
            }
            setAction2Callback {
                finishHostActivity(this)
            }
            show(this@WalletReportFragment.parentFragmentManager, "")
        }
    }

    override fun showErrorResource(resourceId: Int) {
		// Focuses the field before setting its error, so the error shows on the focused input.
		emailInput?.requestFocus()
        emailInput?.getInnerInput()?.error = getString(resourceId)
    }

    private fun setupListeners() {
        submitButton?.setOnClickListener {
            submitReport()
        }

        timeScopeSpinner?.getInnerSpinner()?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?, position: Int, id: Long
                ) {
                    // position indexes the same list the adapter was built from, so the two stay
                    // aligned; for example, position 2 holding id 7 sets 7.
                    reportItems?.let { selectedTimeScopeId = it[position]?.id ?: 0 }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Falls back to the first item; an empty list makes it[0] throw
                    // IndexOutOfBoundsException.
                    reportItems?.let { selectedTimeScopeId = it[0]?.id ?: 0 }
                }
            }
    }

    /**
     * Retrying repeats the full submit, including reading the email field again.
     */
    private fun onRetryClicked(code: Int?, view: View?) {
        submitReport()
    }

}
