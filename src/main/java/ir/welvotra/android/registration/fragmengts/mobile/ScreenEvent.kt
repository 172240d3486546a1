/*
 * Lists what the mobile screen can report back. This covers text edits, country selection and
 * button clicks, retries for config and enrichment, and entering or clearing an invitation code.
 * It also includes restart and go-home signals that come back from effects.
 */
package ir.welvotra.android.registration.fragmengts.mobile

import android.app.Activity
import ir.welvotra.android.registration.vo.CountryData

// ---------------------------------------------------------------------------
// Events from the screen / effect feedback loop
// ---------------------------------------------------------------------------

internal sealed interface ScreenEvent {
    data class MobileTextChanged(val text: String) : ScreenEvent
    data class CountryCodeSelected(val countryData: CountryData) : ScreenEvent
    data object VerifyButtonClicked : ScreenEvent
    data object GuideClicked : ScreenEvent
    data object SupportClicked : ScreenEvent
    data object BackPressed : ScreenEvent
    data object RetryConfig : ScreenEvent
    data object RetryEnrichment : ScreenEvent
    data object GoHome : ScreenEvent
    /**
     * Carries the Activity itself, so whatever handles this event gets a live screen reference.
     */
    data class TermsClicked(val activity: Activity) : ScreenEvent
    data object ToolbarLongClicked : ScreenEvent
    data object EditButtonClicked : ScreenEvent
    data object InvitationCodeButtonClicked : ScreenEvent
    data class InvitationCodeEntered(val code: String) : ScreenEvent
    data object InvitationCodeCleared : ScreenEvent
    data object RestartFlow : ScreenEvent
}
