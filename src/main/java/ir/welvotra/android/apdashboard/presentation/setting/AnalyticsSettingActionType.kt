/*
 * Enumerates three setting action kinds: switch, button and arrow.
 */
package ir.welvotra.android.apdashboard.presentation.setting

enum class AnalyticsSettingActionType {
    SWITCH,
    BUTTON,
    ARROW
}
