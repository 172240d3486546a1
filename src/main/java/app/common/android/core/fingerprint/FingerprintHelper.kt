package app.common.android.core.fingerprint

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

/**
 * Listens for a fingerprint and reports what it read: a match, an unknown finger, or too many
 * attempts (the sensor locked out).
 */
class FingerprintHelper(private val context: Context, private val callback: (FingerprintResult) -> Unit) {

    sealed class FingerprintResult {
        object Success : FingerprintResult()
        object UnknownFinger : FingerprintResult()
        object TooManyAttempts : FingerprintResult()
    }

    private var cancellationSignal: CancellationSignal? = null

    @Suppress("DEPRECATION")
    fun startListening(signal: CancellationSignal? = null) {
        val manager = FingerprintManagerCompat.from(context)
        if (!manager.isHardwareDetected || !manager.hasEnrolledFingerprints()) return
        val cancel = signal ?: CancellationSignal()
        cancellationSignal = cancel
        manager.authenticate(null, 0, cancel, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) =
                callback(FingerprintResult.Success)

            override fun onAuthenticationFailed() = callback(FingerprintResult.UnknownFinger)

            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                // 7 is the platform's FINGERPRINT_ERROR_LOCKOUT
                if (errMsgId == 7) callback(FingerprintResult.TooManyAttempts)
            }
        }, null)
    }

    fun stopListening() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }
}
