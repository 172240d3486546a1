/*
 * Holds a text badge's value and its foreground and background color strings, and parcels them as
 * three strings in a fixed order.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BadgeTextInfo(val value: String, val foreColor: String, val backColor: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(foreColor)
        out.writeString(backColor)
    }

    companion object CREATOR : Parcelable.Creator<BadgeTextInfo> {
        override fun createFromParcel(parcel: Parcel): BadgeTextInfo {
            // Kotlin evaluates arguments left to right, so the three reads fill value, foreColor
            // and backColor in the same order writeToParcel wrote them.
            return BadgeTextInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BadgeTextInfo?> {
            return arrayOfNulls(size)
        }
    }

}
