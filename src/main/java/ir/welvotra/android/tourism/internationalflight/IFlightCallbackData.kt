/*
 * Parcelable holder for price-change state passed to the international-flight payment callback.
 */
package ir.welvotra.android.tourism.internationalflight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IFlightCallbackData(
    val isDataChanged: Boolean,
    var isPriceChangeAccepted: Boolean,
    var serverData: String
) : Parcelable
