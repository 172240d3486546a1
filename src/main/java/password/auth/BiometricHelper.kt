/*
 * Shows a biometric prompt that accepts only strong biometrics, reporting results to the caller's
 * callback on the main thread executor.
 */
package password.auth

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.showBiometricPrompt(
    title: String,
    subtitle: String?,
    negativeButtonText: String,
    callback: BiometricPrompt.AuthenticationCallback
) {
    val biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), callback)

    // Since device credential is not allowed, the library requires a non-empty negative button
    // text here.
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(subtitle)
        .setNegativeButtonText(negativeButtonText)
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        .build()

    biometricPrompt.authenticate(promptInfo)
}
