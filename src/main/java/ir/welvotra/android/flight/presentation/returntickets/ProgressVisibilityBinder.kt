/*
 * Switches between the shimmer placeholder and the ticket, price-cache and bottom-sheet views by
 * loading state, and disables the header action while loading.
 */
package ir.welvotra.android.flight.presentation.returntickets

import extensions.ViewUtils

internal fun bindProgressVisibility(fragment: DomesticReturnFragment, visible: Boolean) {
    ViewUtils.setVisible(fragment.priceCacheShimmerRoot, visible)
    ViewUtils.setVisible(fragment.rvTicket, !visible)
    ViewUtils.setVisible(fragment.bottomSheet, !visible)
    ViewUtils.setVisible(fragment.rvPriceCache, !visible)
    fragment.binding.header.actionText.setEnabled(!visible)

    // The empty view shows only after loading ends with zero adapter items.
    when {
        visible -> ViewUtils.hide(fragment.emptyView)
        else -> ViewUtils.setVisible(fragment.emptyView, fragment.ticketAdapter.itemCount == 0)
    }
}
