package registration.ui

/**
 * What the activation-code page (its screen, its fragment and the SMS receiver) hands to its view
 * model. Not sealed: the view model's `when` names only the events it acts on, and the screen and
 * fragment send some under names of their own.
 */
interface ActivationCodeEvent {
    /** A code typed in full (auto-submitted once it has the code's length). */
    data class PinEntered(val value: String) : ActivationCodeEvent
    /** A code to submit whatever its length. */
    data class PinChanged(val value: String) : ActivationCodeEvent
    /** The code field's text as typed. */
    data class CodeChanged(val value: String) : ActivationCodeEvent
    /** The raw text of an SMS the retriever read. */
    data class SmsReceived(val sms: String) : ActivationCodeEvent

    data object ResendRequested : ActivationCodeEvent
    data object ResendCodeClicked : ActivationCodeEvent
    data object Resend : ActivationCodeEvent
    data object SupportClicked : ActivationCodeEvent
    data object InfoClicked : ActivationCodeEvent
    data object FinishClicked : ActivationCodeEvent
    data object BoardingClicked : ActivationCodeEvent
    data object CancelClicked : ActivationCodeEvent
    data object PinEnabled : ActivationCodeEvent
    data object ToolbarLongPressed : ActivationCodeEvent
    data object BackPressed : ActivationCodeEvent
    data object Login : ActivationCodeEvent

    /** The toolbar's back and the mobile-number row. */
    data object Primary : ActivationCodeEvent
    /** The toolbar's support button. */
    data object Secondary : ActivationCodeEvent
    /** The toolbar's info button. */
    data object Tertiary : ActivationCodeEvent
    /** The toolbar's close button. */
    data object Quaternary : ActivationCodeEvent

    data object StartSmsFailed : ActivationCodeEvent
    data object GoHome : ActivationCodeEvent
    data object RestartRegistration : ActivationCodeEvent
    data object RetryVerify : ActivationCodeEvent
    data object RetrySendCode : ActivationCodeEvent
}
