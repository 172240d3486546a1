/*
 * Shows the password-setup intro screen, whose toolbar goes back and whose main button moves on to
 * password editing. The view binding is created in onCreateView and cleared in onDestroyView, so
 * it is only usable while the view exists. Every later access goes through a null-safe call, so a
 * late callback after the view is gone does nothing. The click handler is attached in onFirstShown
 * rather than when the view is set up.
 */
package ir.welvotra.android.password.presentation.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources13.LayoutIds
import app.resources13.StringIds
import app.resources13.ViewIds
import support.BaseSupportActivity
import app.support.CustomerSupportBaseFragment
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import passwordui.PasswordIntroBinding
import password.auth.PasswordAnalytics

@CustomerSupportMarker("f201")
class PasswordIntroFragment : CustomerSupportBaseFragment(LayoutIds.fragment_password_intro, false, false){

    private var binding: PasswordIntroBinding? = null



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding inflates its own layout, so this root, not the layout id given to the base
        // class, is the view that gets shown.
        binding = PasswordIntroBinding.inflate(inflater)
        return binding?.root
    }


    override fun bindViews(view: View) {

    }

    override fun setupViews(view: View) {
        // The navigation click is sent to the activity's back dispatcher, so it behaves the same
        // as the system back button. If there is no activity, it does nothing.
        setupApToolbar(view, ViewIds.passwordIntroToolbar, StringIds.ap_password_set_password_title,
            (activity as?BaseSupportActivity),
            onClick = {
                goBack()
            })
    }

    override fun onFirstShown() {
        binding?.mainButton?.setSafeClickListener {

            navigateToPasswordEdit()
        }


    }


    private fun navigateToPasswordEdit() {
        // Navigation is requested before the analytics event is logged, so the event is recorded
        // even if the destination cannot be reached from here.
        navigateToDestinationSafely(ViewIds.action_passwordIntroFragment_to_passwordEditFragment)
        PasswordAnalytics.logCreatePasswordCreateClick()
    }

    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding the old view hierarchy after
        // the view is destroyed.
        binding = null
    }



}
