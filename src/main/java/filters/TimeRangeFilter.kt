package filters

import android.os.Parcelable
import ir.welvotra.android.flight.domain.model.TimeRange
import kotlinx.parcelize.Parcelize

/** The departure and arrival time spans chosen for one leg of an international trip. */
@Parcelize
data class TimeRangeFilter(
    var departureRanges: ArrayList<TimeRange>? = null,
    var arrivalRanges: ArrayList<TimeRange>? = null
) : Parcelable
