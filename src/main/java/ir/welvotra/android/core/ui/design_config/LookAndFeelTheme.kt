/*
 * Enum with two theme constants, DARK and LIGHT, and no further data.
 */
package ir.welvotra.android.core.ui.design_config

enum class LookAndFeelTheme {
    DARK,
    LIGHT
}
