/*
 * Closed set of parameterless events, so a when over it can be exhaustive.
 */
package ir.welvotra.android.registration.fragmengts.mobile

internal sealed class MobileEvent {
    data object InvitationCodeVerified: MobileEvent()
    data object Dismiss: MobileEvent()
    data object RestartFlow: MobileEvent()
}
