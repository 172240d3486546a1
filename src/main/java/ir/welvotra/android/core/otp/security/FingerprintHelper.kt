package ir.welvotra.android.core.otp.security

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * The fingerprint a credential page offers. How the OTP credential is kept under a fingerprint is
 * not in the tree, so no fingerprint login is started.
 */
object FingerprintHelper {
    fun isEnrolled(context: Context?): Boolean = context != null &&
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    fun startFingerprintAuth(context: Context) {}

    fun showEnrollPrompt(context: Context) {}

    /** Puts a code on the clipboard. */
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("otp", text.orEmpty()))
    }
}
