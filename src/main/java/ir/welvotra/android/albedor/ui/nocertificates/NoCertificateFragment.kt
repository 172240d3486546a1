/*
 * Shows the screen for a user with no certificate and wires it to CertificateViewModel. bindViews
 * looks up the views and sets a toolbar whose back action goes through the activity's back
 * dispatcher. onFirstShown attaches the click handlers, and onLayoutComplete subscribes to the
 * view model's navigation, loading, error and pendingCode streams, tied to viewLifecycleOwner.
 * Both the authenticate button and the retry dialog call checkCertificateEligibility, and its
 * results reach the screen only through those streams.
 */
package ir.welvotra.android.albedor.ui.nocertificates

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.certificate2.CertificateViewModel
import com.google.android.material.button.MaterialButton
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.ui.extensions.setClickAction
import app.ui.extensions.setVisibleOrGone
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import support.BaseSupportActivity

class NoCertificateFragment : NoCertificatesFragmentBase(LayoutRes.fragment_no_certificate, true, false) {

    private var progressView: View? = null
    private var authenticationButton: MaterialButton? = null
    private var helpView: View? = null
    private var descriptionView: TextView? = null

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation, while the view
     * fields above are reassigned each time bindViews runs.
     */
    private val viewModel by viewModels<CertificateViewModel>()

    override fun bindViews(view: View) {
        progressView = view.findViewById(ResourceIds.lyt_progress)
        authenticationButton = view.findViewById(ResourceIds.btn_authentication)
        helpView = view.findViewById(ResourceIds.digital_signature_help)
        descriptionView = view.findViewById(ResourceIds.tv_optional_description_fragment_no_certificate)

        setupApToolbar(
            view,
            ResourceIds.no_certificate_toolbar,
            StringIds.digital_signature_register_digital_certificate, activity as? BaseSupportActivity,
            { navigateBack() }
        )
    }

    override fun onFirstShown() {
        authenticationButton.setClickAction { onAuthenticateClicked(it) }
        helpView.setClickAction { onHelpClicked(it) }
    }

    override fun onLayoutComplete() {
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver(::navigateToDestination))
        viewModel.loading.observe(viewLifecycleOwner) { setProgressVisible(visible = it) }
        viewModel.error.observe(viewLifecycleOwner, EventObserver(::showRetryDialog))
        viewModel.pendingCode.observe(viewLifecycleOwner, EventObserver(::setDescription))
    }

    /**
     * Finishes the hosting activity directly and always returns true, whatever the back stack
     * holds.
     */
    override fun shouldFinishOnBack(): Boolean {
        activity?.finish()
        return true
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onAuthenticateClicked(it: View) {
        viewModel.checkCertificateEligibility()
    }

    private fun onHelpClicked(it: View) {
        activity?.let {
            viewModel.openGuide(it)
        }
    }

    /**
     * Destinations come from the view model's navigation events as navigation resource ids.
     */
    private fun navigateToDestination(@IdRes destinationResId: Int) {
        findNavController().navigate(destinationResId)
    }

    /**
     * A null loading value leaves the progress view as it is.
     */
    private fun setProgressVisible(visible: Boolean?) {
        visible?.let { progressView.setVisibleOrGone(it) }
    }

    /**
     * Null messages are ignored; action 1 of the dialog re-runs the eligibility check.
     */
    private fun showRetryDialog(message: String?) {
        message ?: return
        MessageDialog.build(
            2,
            getString(StringIds.ap_general_error),
            message,
            getString(StringIds.ap_general_retry),
            getString(StringIds.ap_general_close)
        ).also {
            it.setAction1Callback { retryMakeCertificate() }
        }.show(childFragmentManager, "retry_make_certificate")
    }

    private fun retryMakeCertificate() {
        viewModel.checkCertificateEligibility()
    }

    /**
     * A null code is skipped, so any earlier description text stays shown.
     */
    private fun setDescription(description: String?) {
        description ?: return
        descriptionView?.text = description
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the fragment's own lifecycle rather than viewLifecycleOwner, so the view model
        // receives fragment-level lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    companion object
}
