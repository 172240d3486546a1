/*
 * Reads the edited input and its type from saved state, and throws IllegalArgumentException during
 * construction if either key is absent. It writes a new name into the input for both language
 * variants.
 */
package ir.welvotra.android.dashboard.presentation.setting.frequently

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType

class FrequentlyEditViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val input: FrequentlyInput =
        savedStateHandle["frequently_input"]
            ?: throw IllegalArgumentException("This frequentlyInput not recognized.")

    val type: FrequentlyInputType =
        savedStateHandle["frequently_type"]
            ?: throw IllegalArgumentException("This frequentlyInputType not recognized.")

    /**
     * True only for the MOBILE type.
     */
    val isMobileType: Boolean
        get() = FrequentlyInputType.MOBILE == type

    /**
     * isPersian only decides which variant is written first. Both variants end up holding
     * updateName.
     */
    fun applyUpdate(updateName: String, isPersian: Boolean) {
        input.setName(updateName, isPersian)

        //apply for the other language
        input.setName(updateName, !isPersian)
    }
}
