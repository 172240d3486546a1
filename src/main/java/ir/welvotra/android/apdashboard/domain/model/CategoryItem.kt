/*
 * Gson-mapped category entry that Android can pass through a Parcel. writeToParcel and the parcel
 * constructor must agree field by field: color, id, logo, an int flag with the nested Logos, name,
 * then syncId. The constructor applies !! to every string it reads, so a parcel holding a null
 * where one is expected throws instead of building an item.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Holds a category item's [id] and its [name].
 *
 * @param id item id
 * @param name item name.
 * @param logo item icon.
 *
 */
data class CategoryItem(
    @SerializedName("color")val color: String,
    @SerializedName("id") val id: Int,
    @SerializedName("lg") val logo: String,
    @SerializedName("logos") val logos: Logos?,
    @SerializedName("nm") val name: String,
    @SerializedName("sync_id") val syncId: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Logos.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeInt(id)
        parcel.writeString(logo)
        // presence flag followed by the nested logos
        if (logos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The caller's flags are passed on so the nested logos are written under the same
            // flags.
            logos.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(syncId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryItem> {
        override fun createFromParcel(parcel: Parcel): CategoryItem {
            return CategoryItem(parcel)
        }

        override fun newArray(size: Int): Array<CategoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
