package lib.app.core.selection.person

import ir.welvotra.android.frequently.entity.FrequentlyPerson

/** A field offering the user's frequently entered persons: one picked, or the pick cleared. */
interface PersonSelectionListener {
    fun onFrequentPersonSelected(frequentlyInputPerson: FrequentlyPerson?)
    fun onFrequentPersonCleared()
}
