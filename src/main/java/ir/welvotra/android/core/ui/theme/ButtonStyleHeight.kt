/*
 * Three button height constants, from LARGE down to SMALL.
 */
package ir.welvotra.android.core.ui.theme

enum class ButtonStyleHeight {
    LARGE,
    MEDIUM,
    SMALL
}
