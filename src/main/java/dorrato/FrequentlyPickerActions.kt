package dorrato

import androidx.fragment.app.FragmentManager
import ir.welvotra.android.frequently.FrequentlyInput
import selvania.FrequentlyPickerDialog

/**
 * Opens the options sheet of one saved (frequent) entry from the frequent-entries picker; the
 * picker reloads when the entry changes.
 */
interface FrequentlyPickerActions {
    fun showFrequentlyPicker(
        fragmentManager: FragmentManager,
        frequentlyPickerFragment: FrequentlyPickerDialog,
        position: Int,
        frequentlyInput: FrequentlyInput
    )
}
