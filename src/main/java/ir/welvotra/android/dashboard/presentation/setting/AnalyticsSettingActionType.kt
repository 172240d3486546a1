/*
 * Three constant action types, SWITCH, BUTTON and ARROW, carrying no data.
 */
package ir.welvotra.android.dashboard.presentation.setting

enum class AnalyticsSettingActionType {
    SWITCH,
    BUTTON,
    ARROW
}
