package app.obmemex.cardlist

import app.ui.extensions.setVisibleOrInvisible
import ir.welvotra.android.obmemex.presentation.model.ObmemexCardListMode

/**
 * Every sync event of the shared view model (keys replenished, card data changed) reloads the
 * card list.
 */
internal suspend fun collectSyncEvents(fragment: ObmemexCardListFragment) {
    fragment.cardSyncViewModel.syncEvents.collect {
        fragment.cardListViewModel.loadCards()
    }
}

/**
 * Applies each list mode to the adapter and lays the stack out again. The manage-cards controls
 * show only on a collapsed stack of more than one card.
 */
internal suspend fun collectCardState(fragment: ObmemexCardListFragment) {
    fragment.cardListViewModel.listMode.collect { mode ->
        val adapter = fragment.cardListAdapter
        if (adapter != null && adapter.mode != mode) {
            adapter.mode = mode
            adapter.notifyDataSetChanged()
            fragment.binding?.rvSelectCardList?.layoutManager?.requestLayout()
        }
        val showManage = mode == ObmemexCardListMode.COLLAPSED && (adapter?.itemCount ?: 0) > 1
        fragment.binding?.btnManageCards.setVisibleOrInvisible(showManage)
        fragment.binding?.tvManageCards.setVisibleOrInvisible(showManage)
        fragment.binding?.vCardListGradient.setVisibleOrInvisible(showManage)
    }
}

/**
 * Messages of the card list view model (string resources) are shown in the simple dialog.
 */
internal suspend fun collectCardUpdates(fragment: ObmemexCardListFragment) {
    fragment.cardListViewModel.messages.collect { messageRes ->
        fragment.showSimpleDialog(fragment.getString(messageRes))
    }
}
