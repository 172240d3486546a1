/*
 * Wraps the androidx BiometricPrompt so the user can confirm identity with a strong or weak
 * biometric or the device PIN, pattern or password. It also exposes two KeyguardManager queries.
 * authenticate checks availability first, then shows the prompt, whose results reach the caller
 * through BiometricCallback.
 */
package app.security

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dorlerio.aspardproject.app.R

class BiometricHelper {

    fun authenticate(
        activity: FragmentActivity,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        onError: (String) -> Unit
    ) {
        val biometricManager = BiometricManager.from(activity)
        // canAuthenticate is asked with the same authenticator set the prompt uses below. Any
        // result other than BIOMETRIC_SUCCESS shows no prompt and goes to onFailure, not onError.
        val canAuth = biometricManager.canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
        if (canAuth != BIOMETRIC_SUCCESS) {
            // No usable biometric or device credential: report as not authenticated
            onFailure()
            return
        }

        // The main executor makes the callbacks run on the UI thread.
        val executor = ContextCompat.getMainExecutor(activity)
        val biometricPrompt = BiometricPrompt(activity, executor, BiometricCallback(onSuccess, onFailure, onError))

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.ap_security_device_credential_biometric_prompt_title))
            .setSubtitle(activity.getString(R.string.ap_security_device_credential_biometric_prompt_sub_title))
            .setAllowedAuthenticators(
                BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL
            )
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    fun isDeviceLocked2(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isDeviceLocked
    }

    fun isKeyguardSecure(context: Context): Boolean {
        // The as? cast gives null when the service is not a KeyguardManager, so the method reports
        // false.
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager ?: return false
        return keyguardManager.isKeyguardSecure
    }
}
