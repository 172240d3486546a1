/*
 * Theme choices for the look and feel: dark or light.
 */
package ir.welvotra.android.core.ui.design

enum class LookAndFeelTheme {

    DARK,
    LIGHT

}
