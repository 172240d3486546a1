/*
 * Two constants naming a tooltip shape: Circle or RoundRectangle.
 */
package ir.welvotra.android.core.ui.tour

enum class TooltipShape {
    Circle,

    RoundRectangle
}
