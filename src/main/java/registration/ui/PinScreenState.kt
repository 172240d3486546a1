/*
 * Immutable UI state for the PIN entry screen: loading flag, entered PIN, mobile number, expected
 * code length, error text, timer state, and the texts, links and login options shown around the
 * form. As a data class it compares by value and changes through copy().
 */
package registration.ui

import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData

data class PinScreenState(
    val isLoading: Boolean = false,
    val pinValue: String = "",
    val mobileNumber: String = "",
    val codeLength: Int = CODE_LENGTH,
    val error: String? = null,
    val timerState: ActivationCodeError = ActivationCodeError.Countdown("02:00"),
    val isPinEnabled: Boolean = true,

    val optionalDescription: String = "",
    val description: String = "",
    val supportChatUrl: String? = null,
    val infoUrl: String? = null,
    val loginOptions: List<RegistrationConfigExtraData.LoginOption> = emptyList(),
    val forceOtpDescription: String = ""
){
    companion object {
        /**
         * Default number of PIN digits, used only as codeLength's default, so a state may carry
         * another length.
         */
        const val CODE_LENGTH = 5
    }
}
