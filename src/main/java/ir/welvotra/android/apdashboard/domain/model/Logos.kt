/*
 * Optional right-to-left and left-to-right CategoryLogo variants, Gson-mapped and Parcelable. Each
 * side is written as an int presence flag, 0 for absent and 1 for present, followed by the nested
 * logo. The rtl side is written before ltr, and the constructor reads them in that same order.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Logos(
    @SerializedName("rtl") val rtl: CategoryLogo?,
    @SerializedName("ltr") val ltr: CategoryLogo?) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CategoryLogo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) CategoryLogo.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // each logo is preceded by a presence flag
        if (rtl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rtl.writeToParcel(parcel, flags)
        }
        if (ltr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ltr.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Logos> {
        override fun createFromParcel(parcel: Parcel): Logos {
            return Logos(parcel)
        }

        override fun newArray(size: Int): Array<Logos?> {
            return arrayOfNulls(size)
        }
    }
}
