package ir.welvotra.android.registration.fragmengts.language

import app.base.LanguageConfig

/**
 * What the language screen sends to its view model.
 */
sealed interface SelectLanguageEvent {
    /** Fill the list with the languages the app offers. */
    data object LoadLanguages : SelectLanguageEvent

    /** A language row was tapped. */
    data class LanguageSelected(val language: LanguageConfig) : SelectLanguageEvent

    /** Back was pressed: the screen closes. */
    data object Dismiss : SelectLanguageEvent

    /** Long press on the toolbar: opens the QA console. */
    data object ToolbarLongClick : SelectLanguageEvent
}
