/*
 * Defines the navigation tabs, each with a display name and a negative id.
 */
package ir.welvotra.android.apdashboard.presentation.home

enum class NavigationTab constructor(val tabName: String, val id: Int) {
    HOME("Home", -1), PAY("Pay", -2), TRANLIST("TranList", -3)
}
