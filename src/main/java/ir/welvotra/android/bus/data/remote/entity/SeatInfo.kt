/*
 * A seat that can be parceled. Because selected is declared outside the constructor, parceling,
 * equals and copy all leave it out.
 */
package ir.welvotra.android.bus.data.remote.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SeatInfo(
    var seatIndex: Int?,
    var seatNumber: Int?,
    var seatStatus: SeatStatus?,
    var seatFloorNumber: Int = 1
) : Parcelable {
    var selected: Boolean = false
}
