/*
 * Edit-screen view model that reads the entry and its input type from the saved-state handle at
 * construction, then routes actions from onEvent to a name update or a save. Name updates call
 * setName on the held FrequentlyInput and never replace the state value. Saving only publishes an
 * ItemUpdated event, which the UI must reset with clearEvent.
 */
package app.dashboard.frequently

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FrequentlyViewModel constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Construction throws IllegalArgumentException when either key is missing, so the handle must
     * carry both "frequently_input" and "frequently_type".
     */
    val frequentlyInput: FrequentlyInput =
        savedStateHandle["frequently_input"] ?: throw IllegalArgumentException("This frequentlyInput not recognized.")

    private val frequentlyType: FrequentlyInputType =
        savedStateHandle["frequently_type"] ?: throw IllegalArgumentException("This frequentlyInputType not recognized.")

    val isMobile: Boolean get() = frequentlyType == FrequentlyInputType.MOBILE

    private val mutableState = MutableStateFlow(
        FrequentlyEditState(
            frequentlyInput = frequentlyInput,
            frequentlyType = frequentlyType
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * Null means nothing is pending; the StateFlow keeps the last event until clearEvent, so a
     * collector that skips that call sees the same event again.
     */
    private val mutableEvent = MutableStateFlow<FrequentlyEvent?>(null)
    val event = mutableEvent.asStateFlow()

    fun clearEvent() {
        mutableEvent.value = null
    }

    // Applies the name to both the Persian and the non-Persian variant.
    fun updateName(updateName: String, isPersian: Boolean) {
        frequentlyInput.setName(updateName, isPersian)
        frequentlyInput.setName(updateName, !isPersian)
    }

    private fun save() {
        mutableEvent.value = FrequentlyEvent.ItemUpdated
    }

    fun onEvent(event: FrequentlyAction) {
        when (event) {
            is FrequentlyAction.UpdateName -> updateName(event.name, event.isPersian)
            is FrequentlyAction.SaveChanges -> save()
        }
    }
}
