package ir.welvotra.android.interflight.domain.model

import android.os.Parcelable
import dateformat.DateFormatter
import datelabel.DateFormatHolder
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataPack(
    var from: AirportServerModel? = null,
    var to: AirportServerModel? = null,
    var departureDay: Date? = null,
    var arrivalDay: Date? = null
) : Parcelable {

    /**
     * Uses a fixed yyyy-MM-dd pattern whatever the locale, and returns null when no departure day
     * is set.
     */
    fun formatDepartureDay(): String? {
        return departureDay?.let {
            DateFormatter.format(
                "yyyy-MM-dd",
                it
            )
        }
    }

    /**
     * The same isRtl flag feeds both formatter options; a missing date yields an empty string, not
     * null.
     */
    fun localizedDepartureDay(isRtl: Boolean): String {
        return departureDay?.let {
            DateFormatHolder.format(
                it,
                isRtl,
                isRtl
            )
        }.orEmpty()
    }

    fun localizedArrivalDay(isRtl: Boolean): String {
        return arrivalDay?.let {
            DateFormatHolder.format(
                it,
                isRtl,
                isRtl
            )
        }.orEmpty()
    }

    fun formatArrivalDay(): String? {
        return arrivalDay?.let {
            DateFormatter.format(
                "yyyy-MM-dd",
                it
            )
        }
    }
}
