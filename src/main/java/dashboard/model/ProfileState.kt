package dashboard.model

/**
 * The drawer's profile header: loading, failed, a title with a message, or the mobile number with a
 * call-to-action button.
 */
sealed class ProfileState {
    object HeaderLoading : ProfileState()
    object HeaderError : ProfileState()
    data class HeaderMessage(val title: String, val body: String, val deepLink: String) : ProfileState()
    data class HeaderContent(
        val title: String,
        val buttonText: String,
        val deepLinkButton: String,
        val deepLinkClick: String,
    ) : ProfileState()
}
