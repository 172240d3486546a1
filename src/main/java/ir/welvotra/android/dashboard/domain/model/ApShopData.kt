/*
 * Describes a shop entry that Gson reads from JSON and that can also travel in an Android Parcel.
 * The companion Parceler writes the fields in a fixed order, and create reads them back in that
 * same order, rebuilding extraData from its string through Json.fromString.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dashboard.data.remote.entity.Logo

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApShopData(
    @SerializedName("ed")
    val extraData: JsonElement,
    @SerializedName("id")
    val id: Int,
    @SerializedName("logos")
    val logos: Logo?,
    @SerializedName("nm")
    val name: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("badge")
    val badge: ServiceBadge?
) : GsonSerialization, Parcelable {

    companion object : Parceler<ApShopData> {

        override fun create(parcel: Parcel): ApShopData {
            // extraData is parcelled as its JSON string form
            val extraData: JsonElement =
                Json.fromString(parcel.readString(), JsonElement::class.java)
            val id = parcel.readInt()
            // From API 33 the typed readParcelable overload is used; older releases fall back to
            // the untyped one.
            val logos: Logo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(Logo::class.java.classLoader, Logo::class.java)
            } else {
                parcel.readParcelable(Logo::class.java.classLoader)
            }
            // name and desc are non-null properties, so a null string read here throws.
            val name = parcel.readString()!!
            val desc = parcel.readString()!!
            val badge: ServiceBadge? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    parcel.readParcelable(ServiceBadge::class.java.classLoader, ServiceBadge::class.java)
                } else {
                    parcel.readParcelable(ServiceBadge::class.java.classLoader)
                }

            return ApShopData(extraData, id, logos, name, desc, badge)
        }

        override fun ApShopData.write(parcel: Parcel, flags: Int) {
            // These writes must stay in the same order as the reads in create. A null logos or
            // badge is written as a marker that reads back as null.
            parcel.writeString(extraData.toString())
            parcel.writeInt(id)
            parcel.writeParcelable(logos, flags)
            parcel.writeString(name)
            parcel.writeString(desc)
            parcel.writeParcelable(badge, flags)
        }

    }
}
