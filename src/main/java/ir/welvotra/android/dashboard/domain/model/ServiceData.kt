/*
 * Describes one dashboard service that Gson parses from short JSON keys and that is passed between
 * Android components as a Parcelable. Parcelize hands the parceling to the companion Parceler.
 * Write sends each field in declaration order, and create reads the fields back in exactly that
 * order, so the two methods must change together.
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
data class ServiceData(
    @SerializedName("ed")val extraData: JsonElement,
    @SerializedName("id") val id: Int,
    @SerializedName("logos") val logos: Logo?,
    @SerializedName("anim_logos") val animLogos: Logo?,
    @SerializedName("nm") val name: String,
    @SerializedName("op") val op: Int,
    @SerializedName("menu_id") val menuId: Int,
    @SerializedName("search_tags") val searchTags: List<String>,
    @SerializedName("color") val color: String?,
    @SerializedName("property")val property: ServiceProperty?,
    @SerializedName("badge")val badge: ServiceBadge?,
    @SerializedName("laf")val lookAndFeel: LookAndFeelData?,
) : Parcelable, GsonSerialization{

    /**
     * Reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object : Parceler<ServiceData> {
        override fun create(parcel: Parcel): ServiceData {
            // Rebuilds the object field by field. extraData comes back as a string that is parsed
            // into a JsonElement, and both it and name are asserted non-null, so a parcel missing
            // either one throws. animLogos and lookAndFeel use the typed read overload from
            // Android 13 on and the older overload below it, and a null string list becomes an
            // empty list.
            return ServiceData(
                extraData = Json.fromString(parcel.readString(), JsonElement::class.java)!!,
                id = parcel.readInt(),
                logos = parcel.readParcelable(Logo::class.java.classLoader),
                animLogos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(Logo::class.java.classLoader,Logo::class.java) else parcel.readParcelable(Logo::class.java.classLoader),
                name = parcel.readString()!!,
                op = parcel.readInt(),
                menuId = parcel.readInt(),
                searchTags = parcel.createStringArrayList() ?: listOf(),
                color = parcel.readString(),
                property = parcel.readParcelable(ServiceProperty::class.java.classLoader),
                badge = parcel.readParcelable(ServiceBadge::class.java.classLoader),
                lookAndFeel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) parcel.readParcelable(Logo::class.java.classLoader,LookAndFeelData::class.java) else parcel.readParcelable(Logo::class.java.classLoader),
            )
        }

        override fun ServiceData.write(parcel: Parcel, flags: Int) {
            // JsonElement is not Parcelable, so it travels as its JSON text.
            parcel.writeString(extraData.toString())
            parcel.writeInt(id)
            // Null parcelables are written as a null marker, which readParcelable turns back into
            // null.
            parcel.writeParcelable(logos, flags)
            parcel.writeParcelable(animLogos, flags)
            parcel.writeString(name)
            parcel.writeInt(op)
            parcel.writeInt(menuId)
            parcel.writeStringList(searchTags)
            parcel.writeString(color)
            parcel.writeParcelable(property,flags)
            parcel.writeParcelable(badge,flags)
            parcel.writeParcelable(lookAndFeel,flags)
        }
    }
}
