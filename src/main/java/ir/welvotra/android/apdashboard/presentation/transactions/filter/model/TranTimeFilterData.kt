/*
 * Holds an optional time range for filtering transactions, with either bound left null when unset,
 * and writes it to a Parcel as two flag-prefixed slots.
 */
package ir.welvotra.android.apdashboard.presentation.transactions.filter.model

import android.os.Parcel
import android.os.Parcelable

data class TranTimeFilterData(
    var fromDateTime: Long? = null,
    var toDateTime: Long? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each bound is an Int flag, 0 for absent or 1 for present, followed by the Long only when
        // present; from=null, to=5 writes 0, then 1 and 5.
        if (fromDateTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(fromDateTime!!)
        }

        if (toDateTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(toDateTime!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TranTimeFilterData> =
            object : Parcelable.Creator<TranTimeFilterData> {
                override fun createFromParcel(parcel: Parcel): TranTimeFilterData {
                    // Each flag decides whether a readLong follows, and the arguments are
                    // evaluated left to right, so the from bound is consumed before the to bound.
                    return TranTimeFilterData(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<TranTimeFilterData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
