package ir.welvotra.android.apdashboard.data.local.onboarding

import app.config5.ConfigStore

/** The new design's look and feel as the app's appearance holds it. */
class NewDesignOnBoarding(private val appearance: ConfigStore) {

    /** "DARK" or "LIGHT". */
    fun lookAndFeelTheme(): String = appearance.current().theme.value

    /** Whether the server forces the new design (then the old one can't be chosen). */
    fun forceNewDesign(): Boolean? = appearance.current().forced
}
