/*
 * Holds the invite screen's displayed texts, each defaulting to empty.
 */
package app.injection.base

data class InviteFriendsUiState(
    val inviteCode: String = "",
    val inviteDescription: String = "",
    val shareContent: String = ""
)
