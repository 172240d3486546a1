/*
 * Holds the image URL of a service badge and parcels it as a single string.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

data class BadgeImageInfo(val url: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<BadgeImageInfo> {
        override fun createFromParcel(parcel: Parcel): BadgeImageInfo {
            // Reads back the one string that writeToParcel wrote; the !! throws if that slot holds
            // null.
            return BadgeImageInfo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BadgeImageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
