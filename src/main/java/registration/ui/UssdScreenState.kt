/*
 * UI state for the USSD verification screen; ussdCode and ussdId default to null, meaning no code
 * to dial yet, while the links default to null and the options to empty.
 */
package registration.ui

import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData

data class UssdScreenState(
    val isLoading: Boolean = false,
    val mobileNumber: String = "",
    val ussdCode: String? = null,
    val ussdId: Long? = null,

    val supportChatUrl: String? = null,
    val infoUrl: String? = null,
    val loginOptions: List<RegistrationConfigExtraData.LoginOption> = emptyList()
)
