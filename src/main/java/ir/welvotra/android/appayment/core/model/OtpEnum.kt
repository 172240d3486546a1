/*
 * Two OTP modes: a normal OTP, or only the old PIN2.
 */
package ir.welvotra.android.appayment.core.model

enum class OtpEnum {
    NORMAL_OTP, OLD_PIN2_ONLY
}
