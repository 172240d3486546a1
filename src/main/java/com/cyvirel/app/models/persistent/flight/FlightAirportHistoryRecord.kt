package com.cyvirel.app.models.persistent.flight

import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlinx.parcelize.Parcelize

/**
 * This is not supposed to change. Please consider the data migration before
 * make any changes to data structure or creating and SQL script
 */
@DatabaseTable(tableName = "flightAirportHistory")
@Parcelize
data class FlightAirportHistoryRecord(
        @DatabaseField(columnName = "id", generatedId = true)
        var rowId: Long,

        @DatabaseField(columnName = "code")
        val code: String,

        @DatabaseField(columnName = "data")
        val data: String,

        @DatabaseField(columnName = "selectedTime")
        var time: Long,

        @DatabaseField(columnName = "selectedCount")
        var count: Int
) : Comparable<FlightAirportHistoryRecord>, Parcelable {

    /**
     * Sorts by selected time, newest first; count plays no part. Records with equal times compare
     * as 0.
     */
    override fun compareTo(other: FlightAirportHistoryRecord): Int {
        // Uses comparisons instead of subtracting the times, because the difference of two Longs
        // could overflow an Int result.
        if (other.time > time) {
            return 1
        } else if (other.time < time) {
            return -1
        }
        return 0
    }

    companion object
}
