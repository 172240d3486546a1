/*
 * Shows the inquiry screen and reacts to its view model through three LiveData streams. A loading
 * flag shows or hides the progress layout. An error message opens a dialog whose buttons either
 * rerun checkCertificates or finish the activity. A navigation id moves to that destination. The
 * view model is registered as a lifecycle observer of the fragment, so it receives the fragment's
 * lifecycle events.
 */
package ir.welvotra.android.albedor.ui.inquiry

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.dialog2.MessageDialog
import app.lifecycle3.EventObserver
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setVisibleOrGone
import inquiry.AnalyticsLogger

class InquiryFragment : AnalyticsLogger(
    LayoutRes.fragment_inquiry,
    true,
    false
) {

    val viewModel by viewModels<InquiryViewModel>()
    /**
     * Assigned in bindViews; showProgress reads it, and reading it before assignment throws.
     */
    lateinit var progressLayout: View

    override fun bindViews(view: View) {
        progressLayout = view.findViewById(ResourceIds.lyt_progress)
    }

    override fun onLayoutComplete() {
        viewModel.apply {
            // Bound to viewLifecycleOwner so the observers are removed when the view is destroyed.
            loadingLive.observe(viewLifecycleOwner) { showProgress(this@InquiryFragment, it) }
            errorMessageLive.observe(viewLifecycleOwner, EventObserver { showAuthError(this@InquiryFragment, it) })
            navigationActionLive.observe(viewLifecycleOwner, EventObserver {
                showMessage(this@InquiryFragment, it)
            })
        }
    }

    override fun shouldFinishOnBack(): Boolean {
        activity?.finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the fragment's lifecycle, not the view's; adding the same observer again after the
        // view is recreated is ignored by the registry.
        lifecycle.addObserver(viewModel)
    }

    companion object {
        private fun showProgress(fragment: InquiryFragment, value: Boolean?) {
            value?.let { fragment.progressLayout.setVisibleOrGone(it) }
        }

        // Shows an error dialog that offers to retry the inquiry or close the screen
        private fun showAuthError(fragment: InquiryFragment, msg: String?) {
            // A null message shows no dialog.
            msg ?: return
            val errorMessage = MessageDialog.build(
                2,
                fragment.getString(StringIds.ap_general_error),
                msg,
                fragment.getString(StringIds.ap_general_retry),
                fragment.getString(StringIds.ap_general_close)
            )
            errorMessage.apply {
                // The first button retries and the second closes; a retry failure reaches this
                // dialog again through errorMessageLive.
                setAction1Callback {
                    retryInquiry(fragment)
                }
                setAction2Callback {
                    finishActivity(this)
                }
                show(fragment.childFragmentManager, "auth_retry_inquiry")
            }
        }

        private fun retryInquiry(fragment: InquiryFragment) {
            fragment.viewModel.checkCertificates()
        }

        private fun finishActivity(errorMessage: MessageDialog) {
            // The activity is null once the dialog is detached, and then nothing is finished.
            errorMessage.activity?.finish()
        }

        private fun showMessage(fragment: InquiryFragment, messageId: Int) {
            // The id from navigationActionLive is passed on as the navigation destination.
            fragment.navigateToDestinationSafely(messageId)
        }
    }
}
