/*
 * Asks for the current password, hands it to a view model for checking, and reacts to that view
 * model's flows while the fragment is at least STARTED. A successful check navigates to the edit
 * screen with the password in a bundle, and errors appear in a message dialog. A lock flag shows
 * or dismisses a password prompt on the hosting activity. The verifying state and remaining
 * seconds together drive the confirm button and a countdown text. The binding lives only between
 * onCreateView and onDestroyView, so all view access goes through it as nullable.
 */
package ir.welvotra.android.password.presentation.edit.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import passwordui.PasswordVerifyBinding
import app.dialog2.MessageDialog
import app.ui.extensions.invisible
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.base.getStringForLocale
import app.password2.PasswordPrompt
import app.resources13.LayoutIds
import app.resources13.StringIds
import app.resources13.ViewIds
import support.BaseSupportActivity
import app.verify.VerifyPasswordViewModel

@CustomerSupportMarker(value = "f204")
class PasswordVerifyFragment :
    BasePasswordVerifyFragment(LayoutIds.fragment_password_verify, false, false) {

    /**
     * Set in onCreateView and cleared in onDestroyView. Collectors that fire with no view use ?.
     * and so do nothing.
     */
    private var binding: PasswordVerifyBinding? = null
    private val viewModel: VerifyPasswordViewModel by viewModels()

    override fun setupViews(view: View) {
        setupApToolbar(
            view,
            ViewIds.passwordVerifyToolbar,
            StringIds.ap_password_change_password,
            activity as? BaseSupportActivity,
            onClick = { navigateBack() }
        )
    }

    override fun bindViews(view: View) {
    }

    override fun onFirstShown() {
        binding?.run {
            mainButton.setSafeClickListener {
                // isBlank also rejects whitespace, so input such as "   " shows the error and
                // never reaches the view model.
                if (passwordEdit.text.isBlank()) {
                    passwordEdit.setError(getStringForLocale(StringIds.ap_password_empty_password_error))
                } else {
                    viewModel.verifyPassword(passwordEdit.text.toString())
                }
            }
        }
    }

    override fun onLayoutComplete() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The verified password is passed on under the "current_pass" key. collectLatest
                // cancels an unfinished block if a newer value arrives.
                viewModel.authSuccessFlow.collectLatest { password ->
                    val bundle = Bundle().apply {
                        putString("current_pass", password)
                    }
                    navigateToDestinationSafely(ViewIds.action_passwordVerifyFragment_to_passwordEditFragment, bundle)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.lockedFlow.collectLatest { locked ->
                    val dialog = activity as? PasswordPrompt
                    // This runs only when the activity implements PasswordPrompt. Locked dismisses
                    // the prompt, and unlocked shows it.
                    dialog?.let {
                        if (locked) {
                            dialog.dismiss()
                        } else {
                            dialog.show()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorFlow.collectLatest { message ->
                    val dialog = MessageDialog.build(
                        type = 2,
                        title = getStringForLocale(StringIds.ap_general_error),
                        message = message,
                        action1 = getStringForLocale(StringIds.ap_general_understand)
                    )
                    // A null tag is used, so each emitted error opens its own dialog.
                    dialog.show(parentFragmentManager, null)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // While verifying, the button is disabled and the timer is visible. When verifying
                // ends, the button label is restored and the timer is hidden again.
                viewModel.verifyingFlow.collectLatest { isVerifying ->
                    binding?.mainButton?.isEnabled = !isVerifying
                    if (!isVerifying) {
                        binding?.mainButton?.text = getStringForLocale(StringIds.ap_general_confirm)
                        binding?.timerText?.invisible()
                    } else {
                        binding?.timerText?.show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.remainingSecondsFlow.collectLatest {
                    // Only positive values blank the button label and show the count, for example
                    // 5 shows "5". A value of zero leaves the label for the verifying collector to
                    // restore.
                    if (it > 0) {
                        binding?.mainButton?.text = ""
                        binding?.timerText?.text = it.toString()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PasswordVerifyBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        super.onStop()

        // The activity's prompt is shown again on every stop, whatever the last lock value was.
        val dialog = activity as? PasswordPrompt
        dialog?.show()
    }

    private fun navigateBack() {
        // Going through the dispatcher lets any registered back callbacks handle the toolbar click
        // before the default back behaviour.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
