/*
 * Shows a signing request, lets the user pick an issued certificate, confirms their identity with
 * a biometric or device-credential prompt, then asks the ViewModel to sign and hands the response
 * back as the hosting activity's result. Clicks, dialog buttons and lifecycle hooks call into
 * SignViewModel, and the fragment reacts to its LiveData streams by binding views, showing
 * dialogs, navigating or finishing. Each dialog is shown in the child fragment manager under a tag
 * from the companion object, and onActionSelected uses that tag to route the pressed button back
 * into the ViewModel. Child dialogs and the certificate sheet get this fragment as their listener
 * through an attach listener that lives from onAttach to onDetach.
 */
package ir.welvotra.android.albedor.ui.sign

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.MessageDialog
import app.feature.gamma.SignRequestAdapter
import app.feature.gamma.SignViewModel
import app.ui.menu.SpacingItemDecoration
import app.logging.AppLogger
import app.lifecycle3.ErrorMessage
import app.lifecycle3.ErrorState
import app.lifecycle3.EventObserver
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import app.signing.OrderStatus
import support.BaseSupportActivity
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.albedor.data.entities.Certificate
import ir.welvotra.android.albedor.data.model.SignRequest
import ir.welvotra.android.albedor.data.model.SignResponse

/**
 * Receives dialog button presses through MessageDialog.ActionListener and the picked certificate
 * through SelectCertificateBottomSheet.CertificateSelectionListener.
 */
class SignDocumentFragment : SignDocumentFragmentBase(LayoutRes.fragment_sign_document, true, false), MessageDialog.ActionListener, SelectCertificateBottomSheet.CertificateSelectionListener {
    /**
     * View references stay null until bindViews runs and are accessed with safe calls afterwards.
     */
    private var progressView: View? = null
    private var titleView: TextView? = null
    private var descriptionView: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null
    private var downloadButton: AppCompatButton? = null
    /**
     * Accessing this lateinit field before bindViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var signButton: APStickyBottomButton

    /**
     * Scoped to this fragment, so the same instance survives configuration changes while the
     * fragment is kept.
     */
    private val viewModel by viewModels<SignViewModel>()

    /**
     * Looks up every view this class touches and sets up the toolbar.
     */
    override fun bindViews(view: View) {
        progressView = view.findViewById(ResourceIds.lyt_progress)
        titleView = view.findViewById(ResourceIds.tv_sign_document_title)
        recyclerView = view.findViewById(ResourceIds.recycler_sign_document_recycler_view)
        downloadButton = view.findViewById(ResourceIds.btn_sign_document_download_button)
        signButton = view.findViewById(ResourceIds.btn_sign_document_sign_document)
        descriptionView = view.findViewById(ResourceIds.tv_sign_description)
        setupApToolbar(
            view,
            ResourceIds.sign_toolbar,
            StringIds.digital_signature_signature,
            activity as? BaseSupportActivity,
            {
                // Toolbar back goes through the activity's back dispatcher, so it follows the same
                // path as the system back button.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    /**
     * True only when canAuthenticate reports BIOMETRIC_SUCCESS for a weak biometric or a device
     * credential. Any other status, such as no hardware or nothing enrolled, counts as
     * unavailable.
     */
    private fun isBiometricAvailable(): Boolean {
        val biometricManager = BiometricManager.from(requireActivity())
        val authenticators =
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        return biometricManager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Builds a new prompt for each call and signs with the given certificate only after
     * authentication succeeds. Callbacks run on the main executor, so they can show dialogs
     * directly.
     */
    fun authenticateWithBiometric(certificate: Certificate) {
        val executor = ContextCompat.getMainExecutor(requireContext())
        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Called when the prompt ends without success, including when the user cancels.
                // The library's error text is formatted into the localized message.
                override fun onAuthenticationError(
                    errorCode: Int, errString: CharSequence
                ) {
                    MessageDialog.build(
                        type = 2,
                        title = getString(StringIds.ap_general_error),
                        action1 = getString(StringIds.ap_general_close),
                        message = String.format(getString(StringIds.digital_signature_error_user_credentials), errString)
                    ).show(childFragmentManager, DIALOG_BIOMETRIC_USER_CREDENTIALS_ERROR)
                }

                // The library calls this for each rejected attempt while the prompt stays open, so
                // one dialog appears per failed attempt.
                override fun onAuthenticationFailed() {
                    MessageDialog.build(
                        type = 2,
                        title = getString(StringIds.ap_general_error),
                        action1 = getString(StringIds.ap_general_close),
                        message = getString(StringIds.digital_signature_user_credentials_failed)
                    ).show(childFragmentManager, DIALOG_BIOMETRIC_USER_CREDENTIALS_FAILED)
                }

                // The result object is not inspected; success alone starts signing.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    viewModel.sign(certificate)
                }
            })

        // No negative button is set, because the library does not allow one when DEVICE_CREDENTIAL
        // is among the allowed authenticators. The authenticators match the ones checked in
        // isBiometricAvailable.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(StringIds.digital_signature_biometric_authentication))
            .setSubtitle(getString(StringIds.digital_signature_login_using_biometric))
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            ).build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Click handlers are attached here rather than in bindViews; both buttons must already be
     * bound.
     */
    override fun onFirstShown() {
        signButton.setSafeClickListener {
            openSignerSelection()
        }

        downloadButton.setSafeClickListener {
            onDownloadClicked()
        }
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayList accepts only that type.
     * An empty list still opens the sheet.
     */
    private fun openSignerSelection() {
        val bottomSheet = SelectCertificateBottomSheet()
        val bundle = Bundle()
        // Only certificates in the active state can be used for signing
        val certificates = viewModel.certificates.filterTo(ArrayList()) {
            // Matches case-insensitively against the enum constant's name, so "ISSUED" and
            // "issued" both pass for OrderStatus.Issued.
            it.status.equals(OrderStatus.Issued.name, ignoreCase = true)
        }
        bundle.putParcelableArrayList(ARG_CERTIFICATE_LIST, certificates)
        bottomSheet.arguments = bundle
        bottomSheet.show(childFragmentManager, null)
    }

    /**
     * Only asks for the request id. The URL arrives later through signRequestIdLiveData and is
     * opened in openUrl.
     */
    private fun onDownloadClicked() {
        viewModel.loadSignRequestId()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are removed with the view. The plain
     * observers receive the latest stored value again whenever a new view subscribes. The
     * EventObserver wrappers pass their content to the named handler.
     */
    override fun onLayoutComplete() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { value ->
            value?.let {
                // A null loading value leaves the progress view unchanged.
                progressView.setVisibleOrGone(it)
            }
        }
        viewModel.signRequestMissingLiveData.observe(viewLifecycleOwner, EventObserver {
            showRequestError(it)
        })
        viewModel.signResultLiveData.observe(viewLifecycleOwner) {
            finishWithResult(it)
        }
        viewModel.generalErrorLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::showInquiryError)
        )
        viewModel.initialStateLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::launchActivity)
        )
        viewModel.navigateToCertificateLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::navigateTo)
        )
        viewModel.inquiryFailureLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::showAuthenticationRequired)
        )
        viewModel.noMatchingCertificateLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::showMakeCertificateRequired)
        )
        viewModel.signFailedLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::showSigningError)
        )
        viewModel.signRequestChangedLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::bindSignRequest)
        )
        viewModel.requestErrorLiveData.observe(viewLifecycleOwner) { value ->
            updateDescription(value)
        }
        viewModel.inquiryNotAllowedLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::showUserBlockError)
        )
        viewModel.issueCertificateErrorLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::showCertificateError)
        )
        // Null ids are ignored; any other value is opened as a URL.
        viewModel.signRequestIdLiveData.observe(viewLifecycleOwner) { value ->
            value?.let {
                openUrl(it)
            }
        }
    }

    /**
     * A false value is ignored, so only true shows the dialog.
     */
    private fun showRequestError(hasError: Boolean) {
        if (hasError) {
            MessageDialog.build(
                type = 2,
                title = getString(StringIds.ap_general_error),
                action1 = getString(StringIds.ap_general_close),
                message = getString(StringIds.ap_general_error)
            ).show(childFragmentManager, DIALOG_TARGET_REQUEST_ERROR)
        }
    }

    /**
     * A null response does nothing. Otherwise the response is put under EXTRA_SIGN_RESPONSE, the
     * activity result is set to RESULT_OK, and the hosting activity finishes.
     */
    private fun finishWithResult(response: SignResponse?) {
        if (response == null) return
        val intent = Intent()
        intent.putExtra(EXTRA_SIGN_RESPONSE, response)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Uses the server's own text when the error is an ErrorMessage and a generic retrieval error
     * otherwise. Retry re-runs the inquiry, and Close rejects the sign.
     */
    private fun showInquiryError(error: ErrorState) {
        val message = if (error is ErrorMessage) {
            error.message
        } else {
            getString(StringIds.ap_general_error_retrieve_server_data)
        }
        MessageDialog.build(
            type = 2,
            title = getString(StringIds.ap_general_error),
            action1 = getString(StringIds.ap_general_retry),
            action2 = getString(StringIds.ap_general_close),
            message = message
        ).show(childFragmentManager, DIALOG_INQUIRY_ERROR)
    }

    private fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * The pair carries a navigation destination id and its optional arguments.
     */
    private fun navigateTo(destination: Pair<Int, Bundle?>) {
        findNavController().navigate(destination.first, destination.second)
    }

    /**
     * Authenticate leads the ViewModel to its initial state, and Close cancels signing.
     */
    private fun showAuthenticationRequired(error: ErrorState) {
        val message = if (error is ErrorMessage) {
            error.message
        } else {
            getString(StringIds.digital_signature_need_authentication_and_certificate)
        }
        MessageDialog.build(
            type = 4,
            action1 = getString(StringIds.digital_signature_authenticate),
            action2 = getString(StringIds.ap_general_close),
            message = message
        ).show(childFragmentManager, DIALOG_MAKE_USER)
    }

    /**
     * Make certificate asks the ViewModel to request one, and Close cancels signing.
     */
    private fun showMakeCertificateRequired(error: ErrorState) {
        val message = if (error is ErrorMessage) {
            error.message
        } else {
            getString(StringIds.digital_signature_need_make_certificate_before_signing)
        }
        MessageDialog.build(
            type = 4,
            action1 = getString(StringIds.digital_signature_make_certificate),
            action2 = getString(StringIds.ap_general_close),
            message = message
        ).show(childFragmentManager, DIALOG_MAKE_CERT)
    }

    /**
     * Its tag has no branch in onActionSelected, so its button only closes the dialog.
     */
    private fun showSigningError(hasError: Boolean) {
        if (hasError) {
            MessageDialog.build(
                type = 2,
                title = getString(StringIds.ap_general_error),
                action1 = getString(StringIds.ap_general_close),
                message = getString(StringIds.digital_signature_error_in_signing)
            ).show(childFragmentManager, DIALOG_SIGNING_ERROR)
        }
    }

    /**
     * May run more than once. The adapter is replaced on each call, and the download button is
     * only shown here, never hidden, so it stays visible once a request with a link has been
     * bound.
     */
    private fun bindSignRequest(signRequest: SignRequest) {
        titleView?.text = signRequest.title
        if (!signRequest.downloadLink.isNullOrEmpty()) {
            downloadButton?.setVisibleOrGone(true)
        }
        // Only the first call adds a decoration to this RecyclerView.
        if (recyclerView?.itemDecorationCount == 0) recyclerView?.addItemDecoration(SpacingItemDecoration(16))
        recyclerView?.adapter = SignRequestAdapter(signRequest)
    }

    /**
     * A null or blank description hides the view. The text is assigned in both cases.
     */
    private fun updateDescription(description: String?) {
        descriptionView?.setVisibleOrGone(!description.isNullOrBlank())
        descriptionView?.text = description
    }

    /**
     * Close cancels signing.
     */
    private fun showUserBlockError(error: ErrorState) {
        val message = if (error is ErrorMessage) {
            error.message
        } else {
            getString(StringIds.digital_signature_user_block)
        }
        MessageDialog.build(
            type = 2,
            title = getString(StringIds.ap_general_error),
            action1 = getString(StringIds.ap_general_close),
            message = message
        ).show(childFragmentManager, DIALOG_USER_BLOCKED)
    }

    /**
     * Shares the DIALOG_MAKE_CERT tag, so onActionSelected routes its Retry button to
     * requestCertificate and its Close button to emitSignCanceled.
     */
    private fun showCertificateError(error: ErrorState) {
        val message = if (error is ErrorMessage) {
            error.message
        } else {
            getString(StringIds.ap_general_error_retrieve_server_data)
        }
        MessageDialog.build(
            type = 2,
            title = getString(StringIds.ap_general_error),
            action1 = getString(StringIds.ap_general_retry),
            action2 = getString(StringIds.ap_general_close),
            message = message
        ).show(childFragmentManager, DIALOG_MAKE_CERT)
    }

    /**
     * Any exception from starting the viewer, for example when no app handles the URL, is logged
     * and nothing is shown to the user.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Every back press first reports a sign failure to the ViewModel, then returns true.
     */
    override fun shouldFinishOnBack(): Boolean {
        viewModel.emitSignFailure()
        return true
    }

    /**
     * A dialog without a tag is ignored. dialogAction1Btn is the first action button; any other id
     * takes the else branch. Tags with no branch here, such as the signing and biometric
     * credential dialogs, cause no ViewModel call. Every path returns false.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        val tag = dialog.tag ?: return false
        when (tag) {
            // Only the single Close button is handled, and it rejects the sign.
            DIALOG_TARGET_REQUEST_ERROR -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.emitSignRejected()
                }
            }
            DIALOG_INQUIRY_ERROR -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.inquire()
                } else {
                    viewModel.emitSignRejected()
                }
            }
            DIALOG_MAKE_USER -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.showInitialState()
                } else {
                    viewModel.emitSignCanceled()
                }
            }
            DIALOG_MAKE_CERT -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.requestCertificate()
                } else {
                    viewModel.emitSignCanceled()
                }
            }
            // The only button cancels signing.
            DIALOG_USER_BLOCKED -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    viewModel.emitSignCanceled()
                }
            }
            DIALOG_BIOMETRIC_NOT_AVAILABLE_ERROR -> {
                if (actionId == ResourceIds.dialogAction1Btn) {
                    try {
                        // If opening security settings throws, the general settings screen is
                        // opened instead. That second call is not wrapped in a try block.
                        startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                } else {
                    viewModel.emitSignCanceled()
                }
            }
        }
        return false
    }

    /**
     * Called by the bottom sheet opened in openSignerSelection; signing waits for the biometric
     * prompt.
     */
    override fun onCertificateChosen(certificate: Certificate) {
        authenticateWithBiometric(certificate)
    }

    /**
     * Registered here so that dialogs the child fragment manager restores after recreation also
     * get this fragment as their listener when they reattach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    /**
     * The listener is wired on every child attach, because these child fragments do not keep a
     * listener reference across recreation.
     */
    private val attachListener = FragmentOnAttachListener { _, fragment ->
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
        if (fragment is SelectCertificateBottomSheet) {
            fragment.setListener(this)
        }
    }

    /**
     * Removes the listener added in onAttach so a detached fragment is not kept as a callback
     * target.
     */
    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    /**
     * Runs its checks before super.onResume, so the inquiry flag is set before the ViewModel,
     * added as a lifecycle observer in onViewCreated, receives the resume event. For example, with
     * no credential enrolled the flag is false and the settings dialog appears.
     */
    override fun onResume() {
        val biometricAvailable = isBiometricAvailable()
        viewModel.setShouldInquireOnResume(biometricAvailable)
        // The tag lookup prevents a second settings dialog from stacking on top of one that is
        // already shown or was restored.
        if (biometricAvailable.not() && childFragmentManager.findFragmentByTag(DIALOG_BIOMETRIC_NOT_AVAILABLE_ERROR) == null) {
            MessageDialog.build(
                type = 2,
                title = getString(StringIds.ap_general_error),
                action1 = getString(StringIds.digital_signature_goto_settings),
                action2 = getString(StringIds.digital_signature_goto_settings_later),
                message = getString(StringIds.digital_signature_goto_settings_to_use_feature)
            ).show(childFragmentManager, DIALOG_BIOMETRIC_NOT_AVAILABLE_ERROR)
        }
        super.onResume()
    }

    /**
     * Missing arguments or a missing key pass null to setSignRequest.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setSignRequest(
            arguments?.let {
                BundleCompat.getParcelable(
                    it,
                    ARG_SIGN_REQUEST,
                    SignRequest::class.java
                )
            }
        )
        // Lets the ViewModel react to this fragment's lifecycle events. This lifecycle is the
        // fragment's own, not the view's.
        lifecycle.addObserver(viewModel)
    }

    /**
     * The dialog tags are the keys onActionSelected switches on, so each tag must stay unique
     * unless two dialogs are meant to share their button handling.
     */
    companion object {
        private const val ARG_SIGN_REQUEST = "sign_request"
        private const val ARG_CERTIFICATE_LIST = "arg_certificate_list"
        /**
         * The key under which finishWithResult puts the SignResponse in the result intent.
         */
        private const val EXTRA_SIGN_RESPONSE = "sign_response"
        private const val DIALOG_TARGET_REQUEST_ERROR = "dialog_target_request_error"
        private const val DIALOG_INQUIRY_ERROR = "dialog_inquiry_error"
        private const val DIALOG_MAKE_USER = "need_authentication"
        private const val DIALOG_MAKE_CERT = "need_certificate_before_signing"
        private const val DIALOG_USER_BLOCKED = "error_user_block"
        private const val DIALOG_SIGNING_ERROR = "error_in_signing_operation"
        private const val DIALOG_BIOMETRIC_NOT_AVAILABLE_ERROR = "DIALOG_BIOMETRIC_NOT_AVAILABLE_ERROR"
        private const val DIALOG_BIOMETRIC_USER_CREDENTIALS_ERROR = "DIALOG_BIOMETRIC_USER_CREDENTIALS_ERROR"
        private const val DIALOG_BIOMETRIC_USER_CREDENTIALS_FAILED = "DIALOG_BIOMETRIC_USER_CREDENTIALS_FAILED"
    }
}
