/*
 * Holds the form state for SyncCardsScreen and keeps the period in SettingsStore under
 * "sync_card_period". onEvent either updates mutableUiState or sends a CardActionHandler action on
 * the events channel. Retry runs savePeriod, which checks the value, stores it, and only then
 * emits its action.
 */
package ir.welvotra.android.core.beltavik.presentation.cards

import androidx.lifecycle.ViewModel
import di.module.SettingsStore
import app.beltavik.hilt.SyncCardsUiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SyncCardsViewModel(
    private val preference: SettingsStore
) : ViewModel() {

    /**
     * The stored Int, with 0 passed as the fallback, becomes the text the field starts with.
     */
    private val mutableUiState = MutableStateFlow(
        SyncCardsUiState(
            preference.getInt("sync_card_period", 0).toString()
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * trySend on this channel does not suspend, so the plain functions below can send without a
     * coroutine.
     */
    private val eventChannel = Channel<CardActionHandler>()
    val events = eventChannel.receiveAsFlow()

    fun savePeriod() {

        // toIntOrNull gives null for "", "12a" or text beyond the Int range. "1000000000" parses
        // but fails the upper bound, and "-5" fails the lower one.
        val syncPeriod = mutableUiState.value.syncPeriod.toIntOrNull()

        // A rejected value only sets the error; the early return leaves the stored period and the
        // events channel untouched.
        if (syncPeriod == null || syncPeriod < 0 || syncPeriod > 999_999_999) {
            mutableUiState.update {
                it.copy(
                    errorMessage = "Wrong number!, Enter a valid number"
                )
            }

            return
        }

        preference.putInt("sync_card_period", syncPeriod)

        mutableUiState.update {
            it.copy(
                errorMessage = null
            )
        }

        eventChannel.trySend(CardActionHandler.ToggleCardAction.INSTANCE)
    }

    fun onEvent(event: SyncCardsEvent) {
        when (event) {
            is SyncCardsEvent.SyncPeriodChanged -> {
                // Keeps the raw text and clears any error, so a stale message goes away as soon as
                // the user edits.
                mutableUiState.update {
                    it.copy(
                        syncPeriod = event.value,
                        errorMessage = null
                    )
                }
            }

            SyncCardsEvent.Refresh -> {
                eventChannel.trySend(CardActionHandler.ClearCardAction.INSTANCE)
            }
            SyncCardsEvent.Retry -> {
                savePeriod()
            }

            SyncCardsEvent.BackPressed -> {
                eventChannel.trySend(CardActionHandler.DefaultCardAction.INSTANCE)
            }
        }
    }
}
