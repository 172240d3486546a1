/*
 * Bundles origin and destination airports with a departure Date into one Parcelable; each field
 * defaults to null, so a partly filled pack is allowed.
 */
package ir.welvotra.android.flight.domain.model

import android.os.Parcelable
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataPack(
    var from: DomesticAirportServerModel? = null,
    var to: DomesticAirportServerModel? = null,
    var departureDay: Date? = null
) : Parcelable, GsonSerialization
