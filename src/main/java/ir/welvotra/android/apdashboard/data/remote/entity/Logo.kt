/*
 * Gson-mapped pair of nullable dark and light logo strings that can be passed through an Android
 * Parcel, written and read back as two strings in a fixed order.
 */
package ir.welvotra.android.apdashboard.data.remote.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Logo(
    @SerializedName("dark") val darkLogo: String?,
    @SerializedName("light") val lightLogo: String?
) : Parcelable {
    /**
     * Reads follow declaration order, dark first, so they must mirror writeToParcel or the two
     * logos swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(darkLogo)
        parcel.writeString(lightLogo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Logo> {
        override fun createFromParcel(parcel: Parcel): Logo = Logo(parcel)

        override fun newArray(size: Int): Array<Logo?> = arrayOfNulls(size)
    }
}
