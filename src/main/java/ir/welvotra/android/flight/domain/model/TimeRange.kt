package ir.welvotra.android.flight.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A span of the day, in whole hours from startHour up to endHour, that a ticket may leave in. */
@Parcelize
data class TimeRange(
    val startHour: Int,
    val endHour: Int
) : Parcelable {
    fun contains(hour: Int): Boolean = hour in startHour until endHour
}
