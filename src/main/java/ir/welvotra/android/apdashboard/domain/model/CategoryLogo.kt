/*
 * Three Gson-mapped logo strings, default, inner and single, made Parcelable. The parcel
 * constructor reads them in exactly the order they are written and applies !! to each, so the two
 * methods must change together.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryLogo(
    @SerializedName("default") val default: String,
    @SerializedName("inner") val inner: String,
    @SerializedName("single") val single: String) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the parcel layout that the secondary constructor reads back.
        parcel.writeString(default)
        parcel.writeString(inner)
        parcel.writeString(single)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryLogo> {
        override fun createFromParcel(parcel: Parcel): CategoryLogo {
            return CategoryLogo(parcel)
        }

        override fun newArray(size: Int): Array<CategoryLogo?> {
            return arrayOfNulls(size)
        }
    }
}
