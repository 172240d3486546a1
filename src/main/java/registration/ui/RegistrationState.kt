package registration.ui

/**
 * Immutable screen state, changed only by copying. The defaults give the first frame: code length
 * 4, no error, PIN entry enabled, not loading, and a countdown showing "02:00".
 */
data class RegistrationState(
    val isLoading: Boolean = false,
    val pinValue: String = "",
    val mobileNumber: String = "",
    val codeLength: Int = 4,
    val error: String? = null,
    val timerState: ActivationCodeError = ActivationCodeError.Countdown("02:00"),
    val isPinEnabled: Boolean = true,
    val optionalDescription: String = "",
    val description: String = "",
    val supportChatUrl: String? = null,
    val infoUrl: String? = null,
    val isMobileEditable: Boolean = false,
    val forceOtpDescription: String = ""
)
