package designconfig

import app.config5.ConfigStore
import ir.welvotra.android.core.ui.design_config.LookAndFeelTheme

/**
 * The app's look and feel as the voice-call screens read it: the name of its LookAndFeelTheme,
 * dark when the appearance's dark option is on (as home reads it).
 */
class DesignConfig(private val appearance: ConfigStore) {

    fun getLookAndFeel(): String =
        if (appearance.flags.isOptionD) LookAndFeelTheme.DARK.name else LookAndFeelTheme.LIGHT.name

    /** The design version the appearance names (V1, V2), as the settings pages read it. */
    fun getDesignVersion(): String? = appearance.current().version.value

    /** The theme mode's name: DARK or LIGHT, as getLookAndFeel. */
    fun getThemeMode(): String = getLookAndFeel()
}
