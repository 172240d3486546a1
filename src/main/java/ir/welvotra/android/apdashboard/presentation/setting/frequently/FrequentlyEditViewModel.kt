/*
 * Reads the item being edited and its type from saved state and passes name and default changes on
 * to that item.
 */
package ir.welvotra.android.apdashboard.presentation.setting.frequently

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType

class FrequentlyEditViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * The !! throws if "frequently_input" is missing from saved state.
     */
    val input: FrequentlyInput =
        savedStateHandle.get<FrequentlyInput>("frequently_input")!!
    /**
     * A missing type falls back to MOBILE, so isMobile is then true.
     */
    val inputType: FrequentlyInputType = savedStateHandle["frequently_type"] ?: FrequentlyInputType.MOBILE

    val isMobile: Boolean
        get() = inputType == FrequentlyInputType.MOBILE


    fun updateItem(updateName: String, isDefault: Boolean) {
        input.update(updateName, isDefault)
    }

}
