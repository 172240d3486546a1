package seat

import android.os.Parcelable
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import kotlinx.parcelize.Parcelize

/** One row of a bus seat map: its index, how many seats it holds and the seats in order. */
@Parcelize
internal data class SeatRow(
    val rowIndex: Int,
    val rowSize: Int,
    val seats: ArrayList<SeatInfo>
) : Parcelable
