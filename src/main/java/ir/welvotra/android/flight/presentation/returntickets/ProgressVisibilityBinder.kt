package ir.welvotra.android.flight.presentation.returntickets

import adapters.TicketAdapter

import utils.ViewUtils

internal fun bindProgressVisibility(fragment: DomesticReturnFragment, visible: Boolean) {
    ViewUtils.setVisible(DomesticReturnFragment.getProgressView(fragment), visible)
    // The lists, bottom sheet and header action are the inverse of the progress view.
    ViewUtils.setVisible(DomesticReturnFragment.getRvTicket(fragment), !visible)
    ViewUtils.setVisible(DomesticReturnFragment.getBottomSheet(fragment), !visible)
    ViewUtils.setVisible(DomesticReturnFragment.getRvPriceCache(fragment), !visible)
    DomesticReturnFragment.getFragmentBinding(fragment).header.actionText.setEnabled(!visible)

    // While loading, the empty view stays hidden; afterwards it shows only when the adapter has no
    // items.
    when {
        visible -> ViewUtils.hide(DomesticReturnFragment.getEmptyView(fragment))
        else -> ViewUtils.setVisible(DomesticReturnFragment.getEmptyView(fragment), DomesticReturnFragment.getTicketAdapter(fragment).getItemCount() == 0)
    }
}
