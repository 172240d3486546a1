/*
 * One-off actions that SelectLanguageFragment collects from its view model's event flow and
 * carries out.
 */
package ir.welvotra.android.registration.fragmengts.language

sealed class LanguageEvent {
    data object NavigateToMobile : LanguageEvent()
    data object RecreateActivity : LanguageEvent()
    data object FinishActivity : LanguageEvent()
    data object ToolbarLongClicked : LanguageEvent()
}
