/*
 * Snapshot of the entry being edited and its input type, exposed as view-model state.
 */
package app.dashboard.frequently

import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType

data class FrequentlyEditState(
    val frequentlyInput: FrequentlyInput,
    val frequentlyType: FrequentlyInputType
)
