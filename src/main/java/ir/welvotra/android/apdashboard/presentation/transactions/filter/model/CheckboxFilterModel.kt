/*
 * Carries one selectable filter option (an id, a display name and whether it is ticked) and
 * flattens it into an Android Parcel, so writeToParcel and CREATOR must keep the same field order.
 */
package ir.welvotra.android.apdashboard.presentation.transactions.filter.model

import android.os.Parcel
import android.os.Parcelable

data class CheckboxFilterModel(
    val id: Int,
    val name: String,
    var isSelected: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // The Boolean goes out as an Int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckboxFilterModel> =
            object : Parcelable.Creator<CheckboxFilterModel> {
                override fun createFromParcel(parcel: Parcel): CheckboxFilterModel {
                    // Reads id, name, then the flag, matching the write order.
                    return CheckboxFilterModel(
                        parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<CheckboxFilterModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
