/*
 * Kinds of settings control reported in analytics: switch, button or arrow.
 */
package ir.welvotra.android.apdashboard.presentation.setting

enum class AnalyticGeneralActionType {
    SWITCH,
    BUTTON,
    ARROW
}
