/*
 * Two states of an OTP reader: listening or stopped.
 */
package ir.welvotra.android.appayment.core.model

enum class OtpReaderStatus {
    LISTENING, STOP
}
