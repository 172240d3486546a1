package registration.ui

/**
 * The activation-code timer under the pin field: counting down (with the time left, e.g. "02:00"),
 * or run out, when the code can be sent again.
 */
sealed class ActivationCodeError {

    data class Countdown(val remainingTime: String) : ActivationCodeError()

    object Resend : ActivationCodeError()
}
