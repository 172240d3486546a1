/*
 * Holds a server seat map and converts its nested seat array into floor objects: the outer list is
 * floors, and each inner entry is one seat whose third number getStatus maps.
 */
package com.cyvirel.app.models.busticket

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class BusSeatResponse(
    @SerializedName(value = "cap")
    val capacity: Int?,

    @SerializedName(value = "flo")
    val floor: Int?,

    @SerializedName(value = "row")
    var row: Int?,

    @SerializedName(value = "col")
    var Column: Int?,

    @SerializedName(value = "spc")
    var spaces: Int?,

    @SerializedName(value = "sts")
    val seats: List<List<List<Int>>>?
) : IResponseExtraData {

    // Each seat entry is [row, column, status]
    fun convertSeatsListToObject(): ArrayList<BusFloor>? {
        // A missing seat array yields null rather than an empty list, so callers must handle both.
        if (seats == null) return null
        val floorArrayList = ArrayList<BusFloor>()
        for (floorIndex in seats.indices) {
            val floorMap = ArrayList<SeatInfo>()
            for (rowIndex in seats[floorIndex].indices) {
                // An entry shorter than three numbers throws IndexOutOfBoundsException; [2, 3, 1]
                // becomes row 2, column 3, Woman.
                floorMap += SeatInfo(
                    Row = seats[floorIndex][rowIndex][0],
                    Column = seats[floorIndex][rowIndex][1],
                    status = getStatus(seats[floorIndex][rowIndex][2]),
                    floorId = floorIndex
                )
            }
            val currentFloor = BusFloor(
                floorNumber = floorIndex,
                seatCount = seats[floorIndex].size,
                SeatItems = floorMap
            )
            floorArrayList.add(currentFloor)
        }
        return floorArrayList
    }

    /**
     * Codes 0 to 2 map to named statuses; any other value, such as -1 or 7, falls back to Empty.
     */
    fun getStatus(statusNumber: Int): SeatStatus {
        return when (statusNumber) {
            0 -> SeatStatus.NotSelected
            1 -> SeatStatus.Woman
            2 -> SeatStatus.Man
            else -> SeatStatus.Empty
        }
    }
}
