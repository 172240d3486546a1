/*
 * Lists four icon design variants, two old and two new.
 */
package ir.welvotra.android.apdashboard.presentation.home

enum class IconDesignType {
    OLD1, OLD2, NEW1, NEW2
}
