/*
 * Holds the immutable UI state of the mobile-number entry screen: loading, the typed number and
 * its length limit, which buttons show or are enabled, description texts, optional URLs and an
 * invitation code. As a data class, it is changed with copy, which gives the screen a new value to
 * render.
 */
package app.ui.registration

/**
 * Every field has a default, so MobileInputState() is a blank starting state: not loading, an
 * empty number, verify disabled and a maxMobileLength of 11.
 */
data class MobileInputState(
    val isLoading: Boolean = false,
    val mobileNumber: String = "",
    val mobileNumberEnabled: Boolean = false,
    val isVerifyButtonEnabled: Boolean = false,
    val showEditButton: Boolean = false,
    val showWannaAnotherNumberButton: Boolean = false,
    val descriptionResId: Int? = null,
    val optionalDescription: String = "",
    val isAutoLoginMode: Boolean = false,
    val enableTerms: Boolean = false,
    val supportChatUrl: String? = null,
    val infoUrl: String? = null,
    val forceOtpDescription: String? = null,
    val maxMobileLength: Int = 11,
    val isPersian: Boolean = false,
    val invitationCode: String? = null,
    val isMobileFieldEnabled: Boolean = true
) {
    /**
     * Prints all seventeen fields in the same form as the generated data-class toString, but under
     * the shorter label State instead of MobileInputState.
     */
    override fun toString(): String =
        "State(isLoading=$isLoading, mobileNumber=$mobileNumber, mobileNumberEnabled=$mobileNumberEnabled" +
            ", isVerifyButtonEnabled=$isVerifyButtonEnabled, showEditButton=$showEditButton" +
            ", showWannaAnotherNumberButton=$showWannaAnotherNumberButton, descriptionResId=$descriptionResId" +
            ", optionalDescription=$optionalDescription, isAutoLoginMode=$isAutoLoginMode, enableTerms=$enableTerms" +
            ", supportChatUrl=$supportChatUrl, infoUrl=$infoUrl, forceOtpDescription=$forceOtpDescription" +
            ", maxMobileLength=$maxMobileLength, isPersian=$isPersian, invitationCode=$invitationCode" +
            ", isMobileFieldEnabled=$isMobileFieldEnabled)"
}
