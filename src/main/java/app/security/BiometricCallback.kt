package app.security

import androidx.biometric.BiometricPrompt

class BiometricCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val onError: (String) -> Unit
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Only the system text is passed on and errorCode is dropped.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // e.g. user canceled, or hardware error
        onError(errString.toString())
    }

    override fun onAuthenticationFailed() {
        // Called if the biometric is valid but not recognized
        onFailure()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // The result is not inspected, so biometric and credential successes look the same.
        onSuccess()
    }
}
