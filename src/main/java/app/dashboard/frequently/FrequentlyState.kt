/*
 * Holds a possibly null list of entries together with the input type they share.
 */
package app.dashboard.frequently

import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.FrequentlyInputType

data class FrequentlyState(
    val frequentlyList: List<FrequentlyInput>?,
    val frequentlyInputType: FrequentlyInputType
)
