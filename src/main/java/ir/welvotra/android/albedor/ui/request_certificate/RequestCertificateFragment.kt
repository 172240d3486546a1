/*
 * A screen for requesting a digital certificate: it binds the form views, fills them from the view
 * model's profile, and sends the Latin first name, Latin last name and postal code to the view
 * model on submit. The view model reports back through LiveData, and the fragment turns each
 * emission into inline field errors, a progress overlay, navigation, a rules bottom sheet or retry
 * dialogs. Buttons in those dialogs come back through onActionSelected, which each child
 * MessageDialog reaches through an attach listener registered in onAttach and removed in onDetach.
 */
package ir.welvotra.android.albedor.ui.request_certificate

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.albedor.data.entities.SignatureRulesResponse
import ir.welvotra.android.albedor.data.model.SignRequest

import app.lifecycle3.ErrorMessage
import app.lifecycle3.ErrorState
import app.lifecycle3.EventObserver

import app.resources14.SpannableBuilder

import support.BaseSupportActivity

import app.dialog2.MessageDialog

import app.ui.extensions.ThemeUtils
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone

import app.rules.ui.RulesBottomSheet

import app.resources21.ColorResources
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds

import lordevo.SignViewModel

internal class RequestCertificateFragment :
    RequestCertificateFragmentBase(LayoutRes.fragment_request_certificate, true, false),
    MessageDialog.ActionListener {

    /**
     * Scoped to this fragment rather than the activity, so its state survives configuration
     * changes but is not shared with other screens; onViewCreated also registers it as a lifecycle
     * observer of the fragment.
     */
    private val viewModel: SignViewModel by viewModels(ownerProducer = { this as ViewModelStoreOwner })

    /**
     * Nullable view references are assigned in bindViews, and every use goes through a safe call,
     * so a use before binding does nothing.
     */
    private var termsView: TextView? = null
    private var latinNameInput: EditText? = null
    private var latinLastNameInput: EditText? = null
    private var postalCodeInput: EditText? = null
    private var fullNameInput: EditText? = null
    private var birthdateInput: EditText? = null
    private var nationalCodeInput: EditText? = null
    /**
     * Unlike the other views this is lateinit, so onFirstShown throws if it runs before bindViews
     * has assigned it.
     */
    private lateinit var requestCertificateButton: APStickyBottomButton
    private var progressLayout: View? = null
    private var rulesCheckBox: CheckBox? = null
    private var descriptionView: TextView? = null

    override fun bindViews(view: View) {
        termsView = view.findViewById(ResourceIds.tv_dsign_terms)
        latinNameInput = view.findViewById(ResourceIds.et_cert_request_latin_name)
        latinLastNameInput = view.findViewById(ResourceIds.et_cert_request_latin_last_name)
        postalCodeInput = view.findViewById(ResourceIds.et_cert_request_postal_code)
        fullNameInput = view.findViewById(ResourceIds.et_cert_request_full_name)
        birthdateInput = view.findViewById(ResourceIds.et_cert_request_birthdate)
        nationalCodeInput = view.findViewById(ResourceIds.et_cert_request_national_code)
        rulesCheckBox = view.findViewById(ResourceIds.checkBox_request_cert_rules)
        requestCertificateButton = view.findViewById(ResourceIds.btn_verify_certificate_create)
        progressLayout = view.findViewById(ResourceIds.lyt_progress)
        descriptionView = view.findViewById(ResourceIds.tv_request_cert_desc)

        // Must come after the findViewById calls because it writes into termsView.
        setupTermsText()

        setupApToolbar(
            view,
            ResourceIds.cert_request_toolbar,
            StringIds.digital_signature_register_digital_certificate,
            activity as? BaseSupportActivity,
            { navigateBack() }
        )
    }

    /**
     * Goes through the activity's back dispatcher so any registered back callbacks run just as for
     * a system back press.
     */
    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onFirstShown() {
        // The button only follows the checkbox after a change; its state before the first toggle
        // is whatever the layout sets.
        rulesCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            requestCertificateButton.isEnabled = isChecked
        }
        requestCertificateButton.setClickAction {
            submitCertificateRequest()
        }
    }

    override fun onLayoutComplete() {
        // Every observer here is tied to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and re-added with the next view; a null profile leaves the fields as they are.
        viewModel.profileLive.observe(viewLifecycleOwner) { profile ->
            if (profile == null) return@observe

            latinNameInput?.setText(profile.firstNameEn)
            latinLastNameInput?.setText(profile.lastNameEn)
            postalCodeInput?.setText(profile.postalCode)
            fullNameInput?.setText("${profile.firstName} ${profile.lastName}")
            birthdateInput?.setText(profile.birthdatePersian)
            nationalCodeInput?.setText(profile.nationalCode)
        }

        // A null value leaves the progress overlay in its current visibility.
        viewModel.loadingLive.observe(viewLifecycleOwner) { loading ->
            if (loading != null)
                progressLayout.setVisibleOrGone(loading)
        }

        // The emitted Int is handed to navigateToDestinationSafely as a navigation target.
        viewModel.resultStateLive.observe(viewLifecycleOwner, EventObserver {
            showMessageRes(it)
        })

        viewModel.certErrorLive.observe(viewLifecycleOwner, EventObserver { error ->
            showCertRetryDialog(error)
        })

        viewModel.rulesErrorLive.observe(viewLifecycleOwner, EventObserver { error ->
            showRulesFetchError(error)
        })

        // Validation results arrive as separate events, one per rule, and each sets an error on
        // the matching field.
        viewModel.firstnameErrorLive.observe(viewLifecycleOwner, EventObserver {
            latinNameInput?.error = getString(StringIds.ap_digital_sign_error_empty_data)
        })

        viewModel.lastnameErrorLive.observe(viewLifecycleOwner, EventObserver {
            latinLastNameInput?.error = getString(StringIds.ap_digital_sign_error_empty_data)
        })

        viewModel.postalCodeErrorLive.observe(viewLifecycleOwner, EventObserver {
            postalCodeInput?.error = getString(StringIds.ap_digital_sign_error_empty_data)
        })

        // Shares the postal code field with the empty-value check, so whichever event arrives last
        // decides the message shown.
        viewModel.postalLengthErrorLive.observe(viewLifecycleOwner, EventObserver {
            postalCodeInput?.error = getString(StringIds.error_postal_code_must_ten_digit)
        })

        viewModel.rulesResultLive.observe(viewLifecycleOwner, EventObserver { rulesResult ->
            showRulesDialog(rulesResult)
        })

        viewModel.pendingInputLive.observe(viewLifecycleOwner, EventObserver { text ->
            showDescription(text)
        })

        viewModel.signErrorLive.observe(viewLifecycleOwner, EventObserver { error ->
            showIssueCertError(error)
        })
    }

    override fun shouldFinishOnBack(): Boolean {
        // Pops the navigation back stack itself and returns true.
        findNavController().popBackStack()
        return true
    }

    override fun onActionSelected(dialog: MessageDialog, @IdRes actionId: Int): Boolean {
        // Dispatch is by tag, so each string here must match the tag given to show in
        // showIssueCertError, showCertRetryDialog or showRulesFetchError; an untagged or unknown
        // dialog falls through and nothing happens.
        when (dialog.tag) {
            "dialog_issue_cert_error" -> {
                // In each dialog action 1 is the retry button, so pressing it repeats the request
                // that failed.
                if (actionId == ResourceIds.dialogAction1Btn) {
                    // retry issue certificate
                    submitCertificateRequest()
                }
            }
            "dsign_retry_request_cert" -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    submitCertificateRequest()
                }
            }
            "dsign_error_fetching_rules" -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.loadRules()
                } else {
                    // For the rules error, any action other than retry leaves the screen.
                    findNavController().popBackStack()
                }
            }
        }

        // Every branch returns false.
        return false
    }

    private fun showIssueCertError(it: ErrorState) {
        // The message is fixed regardless of the error; the dialog offers retry and close.
        val dialog = MessageDialog.DialogFactory.build(
            2,
            title = getString(StringIds.ap_general_error),
            message = getString(StringIds.digital_signature_error_in_issue_certificate),
            action1 = getString(StringIds.ap_general_retry),
            action2 = getString(StringIds.ap_general_close)
        )
        dialog.show(childFragmentManager, "dialog_issue_cert_error")
    }


    private fun showDescription(text: String?) {
        if (text == null) return

        descriptionView?.text = text
    }

    private fun showMessageRes(messageRes: Int) {
        navigateToDestinationSafely(messageRes)
    }

    private fun showCertRetryDialog(error: ErrorState) {
        // The server text is shown only when the error is an ErrorMessage; any other ErrorState
        // gets the generic error string.
        val msg = if (error is ErrorMessage) error.message else getString(StringIds.ap_general_error)
        val dialog = MessageDialog.DialogFactory.build(
            2,
            title = getString(StringIds.ap_general_error),
            message = msg,
            action1 = getString(StringIds.ap_general_retry),
            action2 = getString(StringIds.ap_general_close)
        )

        dialog.show(childFragmentManager, "dsign_retry_request_cert")
    }

    private fun showRulesFetchError(error: ErrorState) {
        // Same pattern as the certificate retry dialog, but the fallback text is the server-data
        // retrieval error.
        val msg = if (error is ErrorMessage) error.message else getString(StringIds.ap_general_error_retrieve_server_data)
        val dialog = MessageDialog.DialogFactory.build(
            2,
            title = getString(StringIds.ap_general_error),
            message = msg,
            action1 = getString(StringIds.ap_general_retry),
            action2 = getString(StringIds.ap_general_close)
        )

        dialog.show(childFragmentManager, "dsign_error_fetching_rules")
    }

    private fun showRulesDialog(response: SignatureRulesResponse?) {
        // A null response shows nothing.
        if (response == null) return

        val dialog = RulesBottomSheet()
        dialog.arguments = bundleOf("arg_rules_text" to response.rules)
        // Shown without a tag, so even if it produced actions they would match no branch in
        // onActionSelected.
        dialog.show(childFragmentManager, null)
    }

    /**
     * Only the three editable fields are sent; the read-only profile values are not, and
     * validation happens in the view model, which answers through the error LiveData above.
     */
    fun submitCertificateRequest() {
        viewModel.requestCertificate(
            firstname = latinNameInput?.text.toString(),
            lastname = latinLastNameInput?.text.toString(),
            postalCode = postalCodeInput?.text.toString()
        )
    }

    private fun setupTermsText() {
        // The terms phrase is substituted into the study-rules format string, and then the same
        // phrase is located again in the result so the spans cover exactly that substring.
        val terms = getString(StringIds.dsign_terms)
        val str = getString(StringIds.dsign_study_rules, terms)
        val spannable = SpannableBuilder(str)
        spannable.addLink(UnderlineSpan(), terms)
        // Underline, bold and colour are layered on one substring; only the bold span carries the
        // click action that opens the rules.
        spannable.addLink(StyleSpan(Typeface.BOLD), terms) {
            onTermsClick()
        }
        // The colour needs a Context; without one the link keeps only underline and bold.
        context?.let { ctx ->
            spannable.addLink(
                ForegroundColorSpan(ThemeUtils.getColor(ctx, ColorResources.ap_dkgreen)),
                terms
            )
        }

        val spanned = spannable.build()
        termsView?.text = spanned
        // Without LinkMovementMethod the clickable span would not receive taps; the transparent
        // highlight keeps the tapped text from being tinted.
        termsView?.movementMethod = LinkMovementMethod.getInstance()
        context?.let { ctx ->
            termsView?.highlightColor = ThemeUtils.getColor(ctx, android.R.color.transparent)
        }
    }

    private fun onTermsClick() {
        // Only asks the view model while attached to an activity; the rules bottom sheet itself
        // appears when rulesResultLive emits.
        if (activity != null) {
            viewModel.publishSignatureRules()
        }
    }

    // Registers this fragment as the action listener of every message dialog attached as a child
    private val fragmentAttachListener = FragmentOnAttachListener { _, fragment ->
        if(fragment is MessageDialog) {
            fragment.setActionListener(this@RequestCertificateFragment)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach, before child fragments are restored, means dialogs recreated
        // after a configuration change also get this fragment as their action listener.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added on each view creation against the fragment lifecycle, not the view lifecycle;
        // LifecycleRegistry ignores an observer that is already registered.
        lifecycle.addObserver(viewModel)

        // The sign request argument is optional; when the key is present its parcelable is passed
        // on, even if it reads back as null.
        arguments?.let { args ->
            args.takeIf { it.containsKey("sign_request") }?.let { bundle ->
                viewModel.updateSignRequest(
                    BundleCompat.getParcelable(bundle, "sign_request", SignRequest::class.java)
                )
            }
        }
    }

    companion object
}
