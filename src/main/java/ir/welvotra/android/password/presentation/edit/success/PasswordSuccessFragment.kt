package ir.welvotra.android.password.presentation.edit.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import password.auth.showBiometricPrompt
import password.auth.PasswordAnalytics
import support.BaseSupportActivity
import passwordui.PasswordSuccessBinding
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.show
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import javax.inject.Inject
import app.logging.AppLogger
import app.resources13.LayoutIds
import app.resources13.StringIds
import app.resources13.ViewIds
import di.module.SettingsStore

@CustomerSupportMarker("f203")
class PasswordSuccessFragment : BasePasswordSuccessFragment(LayoutIds.fragment_password_success, true, false) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views beyond
     * their lifetime; every use goes through ?. and becomes a no-op once the view is gone.
     */
    private var binding: PasswordSuccessBinding? = null

    @Inject
    lateinit var preference: SettingsStore

    private var isForgetFlow: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments or a missing key both give false, which selects the create-password
        // branch everywhere.
        isForgetFlow = arguments?.getBoolean("is_forget_flow") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PasswordSuccessBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun setupViews(view: View) {
        val stringResId = if (isForgetFlow) {
            StringIds.ap_password_forget_password
        } else {
            StringIds.ap_password_set_password_title
        }

        // The toolbar click goes through shouldFinishOnBack, so it closes the whole activity too.
        setupApToolbar(
            view,
            ViewIds.passwordSuccessToolbar,
            stringResId,
            activity as? BaseSupportActivity,
            onClick = { shouldFinishOnBack() }
        )
    }

    /**
     * Back finishes the host activity instead of returning to an earlier password screen.
     */
    override fun shouldFinishOnBack(): Boolean {
        requireActivity().finish()
        return true
    }

    fun setupObservers() {
    }


    override fun bindViews(view: View) {
        // In the forget flow the biometric views keep their layout defaults; only the create flow
        // adapts them. Both analytics calls report canUseBiometric as their second value.
        if (isForgetFlow) {
            PasswordAnalytics.logForgotPasswordResult("Success", canUseBiometric())
        } else {
            updateBiometricViews()
            PasswordAnalytics.logCreatePasswordResult("Success", canUseBiometric())
        }
    }

    fun canUseBiometric(): Boolean {
        // True when strong biometrics are ready or merely not enrolled; other statuses, such as no
        // hardware, give false. The manager is queried up to twice.
        return getBiometricStatus() == BiometricManager.BIOMETRIC_SUCCESS ||
                getBiometricStatus() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    private fun getBiometricStatus(): Int {
        val biometricManager = BiometricManager.from(requireActivity())
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    fun updateBiometricViews() {
        binding?.let { b ->
            when (getBiometricStatus()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    b.bioImage.show()
                    b.bioMessageText.show()
                    b.laterButton.show()
                    b.mainButton.setText(StringIds.ap_password_biometric_activate)
                    // This tag is the only link to the click handler in onFirstShown; both places
                    // must use the same string.
                    b.mainButton.tag = "active_biometric"
                }

                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    b.bioImage.show()
                    b.bioMessageText.show()
                    b.bioMessageText.setText(StringIds.ap_password_biometric_deactive_message)
                }
            }
        }
    }


    override fun onFirstShown() {
        binding?.apply {
            mainButton.setSafeClickListener {
                // The action is chosen at click time from the tag set in updateBiometricViews.
                if (it.tag == "active_biometric") {
                    showBiometricPrompt()
                } else {
                    requireActivity().finish()
                }
            }
            laterButton.setSafeClickListener {
                // The cancel event is still logged after finish, because finish does not stop this
                // block.
                requireActivity().finish()
                if (isForgetFlow) {
                    PasswordAnalytics.logForgotPasswordCancel()
                } else {
                    PasswordAnalytics.logCreatePasswordCancel()
                }
            }
        }
    }

    fun showBiometricPrompt() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            it.showBiometricPrompt(
                getString(StringIds.ap_password_biometric_verification_title),
                null,
                getString(StringIds.ap_general_cancel),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        if (isForgetFlow) {
                            PasswordAnalytics.logForgotPasswordBackResult("Activation Error")
                        } else {
                            PasswordAnalytics.logCreatePasswordBackResult("Activation Error")
                        }
                    }

                    // BiometricPrompt calls this for each rejected attempt while the prompt stays
                    // open, so several "Activation Error" events can be logged per prompt.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        if (isForgetFlow) {
                            PasswordAnalytics.logForgotPasswordBackResult("Activation Error")
                        } else {
                            PasswordAnalytics.logCreatePasswordBackResult("Activation Error")
                        }
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        // Any exception here is logged and swallowed, and the "Active" event below
                        // is still sent.
                        try {
                            Toast.makeText(
                                context,
                                getString(StringIds.ap_password_enable_biometric_toast),
                                Toast.LENGTH_SHORT
                            ).show()

                            preference.putBoolean("key_password_use_biometric", true)

                            val passwordToSave = arguments?.getString("password")
                            // With no password argument, any previously stored value is removed
                            // rather than left behind.
                            if (passwordToSave == null) {
                                preference.remove("password_for_biometric")
                            } else {
                                // The write goes through observeChanges(); if that returns null,
                                // no password is stored.
                                preference.observeChanges()?.putString("password_for_biometric", passwordToSave)
                            }

                            activity?.finishAfterTransition()
                        } catch (exception: Exception) {
                            AppLogger.logException(exception)
                        }
                        // This runs whether or not the block above threw.
                        if (isForgetFlow) {
                            PasswordAnalytics.logForgotPasswordBackResult("Active")
                        } else {
                            PasswordAnalytics.logCreatePasswordBackResult("Active")
                        }
                    }
                }
            )
        }
    }

    companion object

}
