package registration.ui

/**
 * What the activation-code page (its screen, its fragment and the SMS receiver) hands to its view
 * model.
 */
interface ActivationCodeEvent {
    /** A code typed in full (auto-submitted once it has the code's length). */
    data class PinEntered(val value: String) : ActivationCodeEvent
    /** A code to submit whatever its length (the login button, a code read from an SMS). */
    data class PinChanged(val value: String) : ActivationCodeEvent

    data object ResendRequested : ActivationCodeEvent
    data object ResendCodeClicked : ActivationCodeEvent
    data object SupportClicked : ActivationCodeEvent
    data object InfoClicked : ActivationCodeEvent
    data object FinishClicked : ActivationCodeEvent
    data object BoardingClicked : ActivationCodeEvent
    data object CancelClicked : ActivationCodeEvent
    data object PinEnabled : ActivationCodeEvent
    data object ToolbarLongPressed : ActivationCodeEvent
    data object BackPressed : ActivationCodeEvent
}
