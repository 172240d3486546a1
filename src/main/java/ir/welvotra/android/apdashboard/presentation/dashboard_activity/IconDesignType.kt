/*
 * Lists four icon design variants: two OLD and two NEW.
 */
package ir.welvotra.android.apdashboard.presentation.dashboard_activity

enum class IconDesignType {
    OLD1, OLD2, NEW1, NEW2
}
