/*
 * Three ways a call process starts: outgoing, from a notification, or full screen.
 */
package ir.welvotra.android.voip.core

enum class AnalyticsStartCallProcessType {
    OUTGOING,
    NOTIFICATION,
    FULL_SCREEN
}
