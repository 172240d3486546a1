/*
 * Two states of an OTP reader: listening or stopped.
 */
package ir.welvotra.android.obmemex.presentation.model

enum class OtpReaderStatus {
    LISTENING, STOP
}
