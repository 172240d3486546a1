/*
 * Declares two payment OTP modes: NORMAL_OTP and OLD_PIN2_ONLY.
 */
package com.cyvirel.app.mvp.payment

enum class OtpEnum {
    NORMAL_OTP, OLD_PIN2_ONLY;
}
