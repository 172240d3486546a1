package ir.welvotra.android.core.beltavik.presentation.cards

/**
 * What the Payment Cards page reports to SyncCardsViewModel.onEvent: an edit of the period field,
 * the toolbar's back arrow (Refresh), its close icon (BackPressed) and the save button (Retry).
 */
sealed interface SyncCardsEvent {
    data class SyncPeriodChanged(val value: String) : SyncCardsEvent
    object Refresh : SyncCardsEvent
    object Retry : SyncCardsEvent
    object BackPressed : SyncCardsEvent
}
