/*
 * Names, as a sealed set, the inputs the registration flow reacts to: clicks, dialog
 * confirmations, SMS results, PIN edits and the request to send an activation code.
 */
package registration.ui

import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData

sealed interface RegistrationEvent {
    data object BackClicked : RegistrationEvent
    data object ToolbarLongClicked : RegistrationEvent
    data object GoHomeConfirmed : RegistrationEvent
    data object AutoLoginConfirmed : RegistrationEvent
    data object RestartFlowConfirmed : RegistrationEvent
    data object ResendClicked : RegistrationEvent
    data object GuideClicked : RegistrationEvent
    data object SupportClicked : RegistrationEvent
    data object VerifyClicked : RegistrationEvent
    data object SmsRetrieverFailed : RegistrationEvent
    /**
     * Carries the option the user picked, typed by the registration config response data.
     */
    data class LoginOptionSelected(val option: RegistrationConfigExtraData.LoginOption) :
        RegistrationEvent

    /**
     * Only this case and PinChanged carry raw text. Every case without data is a data object, so
     * each has a single instance.
     */
    data class SmsReceived(val sms: String) : RegistrationEvent
    data class PinChanged(val pin: String) : RegistrationEvent
    data object SendActivationCode : RegistrationEvent
}
