/*
 * Shows the digital-signature authentication screen: a toolbar with back navigation, a confirm
 * button and an optional description text. Tapping confirm asks AuthenticationViewModel to launch
 * the signature, and the view model answers through three events read with EventObserver: an
 * intent to start, a flag to navigate up, and a message to show. The view model also observes the
 * fragment's lifecycle, while the event observers are bound to the view's lifecycle.
 */
package ir.welvotra.android.albedor.ui.authentication

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.lifecycle3.EventObserver
import app.resources21.LayoutRes
import app.resources21.ResourceIds
import app.resources21.StringIds
import support.BaseSupportActivity
import app.ui.extensions.setSafeClickListener
import com.google.android.material.button.MaterialButton

class AuthenticationFragment : AuthenticationFragmentBase(LayoutRes.fragment_authentication, true, false) {

    /**
     * Obtained through viewModels(), so it is scoped to this fragment and survives configuration
     * changes.
     */
    private val viewModel: AuthenticationViewModel by viewModels()

    private var submitButton: MaterialButton? = null
    private var descriptionView: TextView? = null

    override fun bindViews(view: View) {
        submitButton = view.findViewById(ResourceIds.btn_authentication)
        descriptionView = view.findViewById(ResourceIds.tv_optional_description_fragment_authentication)
        setupApToolbar(
            view,
            ResourceIds.authentication_toolbar,
            StringIds.digital_signature_authenticate,
            activity as? BaseSupportActivity,
            { navigateBack(this) }
        )
    }

    override fun onFirstShown() {
        submitButton.setSafeClickListener { onConfirmClicked(this, it) }
    }

    override fun onLayoutComplete() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so events
        // never reach views that are gone.
        viewModel.intent.observe(viewLifecycleOwner, EventObserver { launchIntent(this, it) })
        viewModel.completed.observe(viewLifecycleOwner, EventObserver { handleNavigateUp(this, it) })
        viewModel.message.observe(viewLifecycleOwner, EventObserver { setDescription(this, it) })
    }

    // Back press closes the whole activity and is reported as handled
    override fun shouldFinishOnBack(): Boolean {
        activity?.finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the view model with the fragment's own lifecycle, not the view's, so it
        // receives the fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    companion object {
        private fun navigateBack(fragment: AuthenticationFragment) {
            // Does nothing when the fragment is detached, since activity is then null.
            fragment
                .activity
                ?.onBackPressedDispatcher
                ?.onBackPressed()
        }

        /**
         * The clicked view is not used. Confirming only starts launchSignature.
         */
        private fun onConfirmClicked(fragment: AuthenticationFragment, view: View) {
            fragment
                .viewModel
                .launchSignature()
        }

        private fun launchIntent(fragment: AuthenticationFragment, intent: Intent) {
            fragment.startActivity(intent)
        }

        private fun handleNavigateUp(fragment: AuthenticationFragment, notice: Boolean) {
            // A false flag is ignored; only true pops the navigation back stack by one
            // destination.
            if (!notice) {
                return
            }

            fragment
                .findNavController()
                .navigateUp()
        }

        private fun setDescription(fragment: AuthenticationFragment, description: String?) {
            // A null message leaves the current description text unchanged.
            description ?: return

            fragment
                .descriptionView
                ?.setText(description)
        }
    }
}
