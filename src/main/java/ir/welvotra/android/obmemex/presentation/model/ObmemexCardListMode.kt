/*
 * Two-state display mode for a card list: expanded or collapsed.
 */
package ir.welvotra.android.obmemex.presentation.model

enum class ObmemexCardListMode {
    EXPANDED, COLLAPSED
}
