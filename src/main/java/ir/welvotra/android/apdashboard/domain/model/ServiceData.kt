package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import ir.welvotra.android.apdashboard.data.remote.entity.Logo

/**
 * Holds service [id], [name], [extraData], [logos] and its [op].
 *
 * @param id represents service id
 * @param name represents service name.
 * @param logos hold dark and light icon.
 * @param extraData shows you the extra data object.
 *
 */
data class ServiceData(
    @SerializedName("ed") val extraData: JsonElement,
    @SerializedName("id") val id: Int,
    @SerializedName("logos") val logos: Logo?,
    @SerializedName("nm") val name: String,
    @SerializedName("op") val op: Int,
    @SerializedName("menu_id") val menuId: Int,
    @SerializedName("search_tags") val searchTags: List<String>
) : Parcelable {

    /**
     * The HELPER in the companion writes the fields, and its reader must use the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(HELPER) {
        writeToParcel2(this@ServiceData, parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ServiceData> {
        private val HELPER =
                    ServiceDataHelper()

        override fun createFromParcel(parcel: Parcel): ServiceData = with(HELPER) {
            readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<ServiceData?> = arrayOfNulls(size)
    }

    private class ServiceDataHelper {
        /**
         * searchTags is read back as a string list; a missing list is restored as empty.
         */
        fun readFromParcel(parcel: Parcel): ServiceData {
            // extraData is stored as JSON text and re-parsed with Gson. Logo uses its own class
            // loader for readParcelable.
            return ServiceData(
                Gson().fromJson(parcel.readString(), JsonElement::class.java),
                parcel.readInt(),
                parcel.readParcelable(Logo::class.java.classLoader),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList() ?: emptyList()
            )
        }

        /**
         * Order: extraData JSON, id, logos, name, op, menuId, searchTags; readFromParcel relies on this
         * sequence.
         */
        fun writeToParcel2(`object`: ServiceData, dest: Parcel, flags: Int) {
            dest.writeString(`object`.extraData.toString())
            dest.writeInt(`object`.id)
            dest.writeParcelable(`object`.logos, flags)
            dest.writeString(`object`.name)
            dest.writeInt(`object`.op)
            dest.writeInt(`object`.menuId)
            dest.writeStringList(`object`.searchTags)
        }
    }
}
