/*
 * User intents for the registration screens, kept under one sealed interface so that a when over
 * them can be checked for exhaustiveness. Every action is a singleton data object carrying no
 * data, except LoginOptionSelected.
 */
package registration.ui

import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData

sealed interface RegistrationAction {
    data object VerifyClicked : RegistrationAction
    data object GuideClicked : RegistrationAction
    data object BackClicked : RegistrationAction
    data object SupportClicked : RegistrationAction
    data object ToolbarLongClicked : RegistrationAction
    data object AutoLoginConfirmed : RegistrationAction
    /**
     * Carries the option the user picked from the loginOptions list held in the screen state.
     */
    data class LoginOptionSelected(val option: RegistrationConfigExtraData.LoginOption) : RegistrationAction
    data object GoHomeConfirmed : RegistrationAction
    data object DialClicked : RegistrationAction
    data object RetryUssdVerification : RegistrationAction
    data object RestartFlowConfirmed : RegistrationAction
}
