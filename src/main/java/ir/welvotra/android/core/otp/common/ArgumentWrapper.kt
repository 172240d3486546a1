package ir.welvotra.android.core.otp.common

import ir.welvotra.android.core.otp.models.AuthenticationType
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.Mode
import ir.welvotra.android.core.otp.models.OtpType
import java.io.Serializable

/**
 * What the OTP pages hand each other: the caller's request (type, card, mode, whether the stored
 * login may be skipped), the bank picked, whether the credential is being changed (from settings)
 * and to which type, and the code made.
 */
data class ArgumentWrapper(
    val otpType: OtpType? = null,
    val bin: String? = null,
    val last4: String? = null,
    val skipAuth: Boolean = false,
    val mode: Mode? = null,
    val bank: Bank? = null,
    val changeMode: Boolean = false,
    val authenticationType: AuthenticationType? = null,
    val otp: String? = null
) : Serializable {
    fun isSkipAuth() = skipAuth

    fun isChangeMode() = changeMode

    fun isFromSettings() = changeMode

    /** A registered credential leads on: to settings after a change, else to the banks of a registration. */
    fun shouldOpenNextPage() = changeMode || mode == Mode.Register

    /** The caller asked for no particular OTP, so the user picks the bank (and card) on the pages. */
    fun isBankSelection() = otpType == null

    /** The OTP asked for is the card's PIN2 one, so the activation pages start on PIN2 and offer PIN1. */
    val isPin2Enabled get() = otpType == OtpType.CARD_PIN2

    val isPin2Available get() = isPin2Enabled
}
