/*
 * Enumerates the three drawer commands: open, close, and toggle the current state.
 */
package ir.welvotra.android.dashboard.data.local.drawer

enum class DrawerAction {
    OPEN,
    CLOSE,
    TOGGLE
}
