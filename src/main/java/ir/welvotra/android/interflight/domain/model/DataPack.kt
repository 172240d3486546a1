/*
 * Holds the chosen origin, destination and departure and arrival dates. It turns each date into
 * text in one of two ways: a fixed yyyy-MM-dd string through DateFormatter, or a localized form
 * through DateFormatHolder.
 */
package ir.welvotra.android.interflight.domain.model

import android.os.Parcelable
import dateformat.DateFormatter
import datetime.DateFormatHolder
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataPack(
    var origin: AirportServerModel? = null,
    var destination: AirportServerModel? = null,
    var departureDate: Date? = null,
    var arrivalDate: Date? = null
) : Parcelable {

    /**
     * Returns null when no departure date is set, whereas localizedDepartureDay returns an empty
     * string.
     */
    fun formatDepartureDay(): String? {
        return departureDate?.let {
            DateFormatter.format(
                "yyyy-MM-dd",
                it
            )
        }
    }

    fun localizedDepartureDay(isRtl: Boolean): String {
        return departureDate?.let {
            // The same isRtl value is passed for both flag arguments, so one setting controls
            // both.
            DateFormatHolder.format(
                it,
                isRtl,
                isRtl
            )
        }.orEmpty()
    }

    fun localizedArrivalDay(isRtl: Boolean): String {
        return arrivalDate?.let {
            DateFormatHolder.format(
                it,
                isRtl,
                isRtl
            )
        }.orEmpty()
    }

    /**
     * Same null rule as formatDepartureDay, applied to the arrival date.
     */
    fun formatArrivalDay(): String? {
        return arrivalDate?.let {
            DateFormatter.format(
                "yyyy-MM-dd",
                it
            )
        }
    }
}
