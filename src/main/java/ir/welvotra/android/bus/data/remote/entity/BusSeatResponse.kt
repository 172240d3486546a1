/*
 * Holds a seat-map response and turns its nested seats array into SeatRow objects with SeatInfo
 * entries. toSeatRows walks each row, reads each seat as a list of numbers, and maps the third
 * number through toSeatStatus.
 */
package ir.welvotra.android.bus.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize
import seat.SeatRow

@Parcelize
internal data class BusSeatResponse(

    @SerializedName("cap")
    private val capacity: Int?,
    @SerializedName("flo")
    private val floor: Int?,
    @SerializedName("row")
    var row: Int?,
    @SerializedName("col")
    var column: Int?,
    @SerializedName("spc")
    var spaces: Int?,
    @SerializedName("sts")
    private val seats: List<List<List<Int>>>?,
    @SerializedName("rfd")
    val policyList: ArrayList<BusPolicy>?

) : Parcelable, GsonSerialization {

    /**
     * Returns null when seats is absent, and an empty ArrayList when seats is an empty list. Each
     * seat list needs at least three elements, or the indexing throws.
     */
    fun toSeatRows(): ArrayList<SeatRow>? {
        val rows = ArrayList<SeatRow>()
        seats?.let { rowList ->
            for (i in rowList.indices) {
                val seatInfos = ArrayList<SeatInfo>()
                val rowSize = rowList[i].size
                for (j in rowList[i].indices) {
                    val seat = rowList[i][j]
                    // For example, [4, 7, 1] in row 2 becomes SeatInfo(4, 7, Woman, 2), because
                    // the row index i is passed as seatFloorNumber.
                    seatInfos.add(SeatInfo(seat[0], seat[1], toSeatStatus(seat[2]), i))
                }
                rows.add(SeatRow(i, rowSize, seatInfos))
            }
            return rows
        }
        return null
    }

    /**
     * Any code other than 0, 1 or 2, negatives included, maps to Empty.
     */
    fun toSeatStatus(number: Int): SeatStatus {
        return when (number) {
            0 -> SeatStatus.NotSelected
            1 -> SeatStatus.Woman
            2 -> SeatStatus.Man
            else -> SeatStatus.Empty
        }
    }

}
