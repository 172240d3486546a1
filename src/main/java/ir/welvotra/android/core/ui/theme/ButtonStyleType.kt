/*
 * Button style constants in stroke, sticky, fill and text groups.
 */
package ir.welvotra.android.core.ui.theme

enum class ButtonStyleType {
    STROKE1,
    STROKE2,
    STROKE3,
    STROKE4,
    STICKY,

    FILL1,
    FILL1_GREEN,
    FILL1_GRAY,
    FILL2,
    FILL3,

    TEXT1
}
