package app.injection.base

/**
 * What the invite-friends sheet sends its view model: close it, or share the invite code.
 */
sealed class InviteFriendsUseCase {
    object Close : InviteFriendsUseCase()
    data class Share(val inviteCode: String) : InviteFriendsUseCase()
}

/**
 * What the view model sends back to the sheet once: dismiss it, or open the share.
 */
sealed class InviteFriendsEffect {
    object Dismiss : InviteFriendsEffect()
    object InviteShareNavigationEvent : InviteFriendsEffect()
}
