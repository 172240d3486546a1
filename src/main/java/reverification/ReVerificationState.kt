package reverification

import android.text.Spannable

/**
 * What the re-verification page shows (ReVerificationScreen), as its view model fills it from the
 * server's inquiry: the server's description, the USSD code to dial and whether the dial row shows,
 * the masked mobile number's message, the support chat and guide links (their toolbar actions show
 * only when set) and whether a request is out.
 */
data class ReVerificationState(
    val reverificationDesc: String? = null,
    val ussdCommand: String? = null,
    val maskedMessage: Spannable? = null,
    val showUssd: Boolean = false,
    val supportChatUrl: String? = null,
    val infoUrl: String? = null,
    val isLoading: Boolean = false,
)
