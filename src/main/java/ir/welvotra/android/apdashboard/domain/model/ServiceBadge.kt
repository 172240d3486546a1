/*
 * Describes a service badge by its ServiceBadgeType plus optional text and image info. It is
 * parceled as the type name, then a 0/1 flag and inline fields for each optional part.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ServiceBadge(
    val type: ServiceBadgeType, val textInfo: BadgeTextInfo?,
    val imageInfo: BadgeImageInfo?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by name, so valueOf on reading throws IllegalArgumentException if the
        // name matches no ServiceBadgeType constant.
        out.writeString(type.name)
        if (textInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            textInfo.writeToParcel(out, flags)
        }

        if (imageInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            imageInfo.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceBadge> {
        override fun createFromParcel(parcel: Parcel): ServiceBadge {
            // Arguments are evaluated left to right, matching the write order: type, then the text
            // flag and fields, then the image flag and fields. A 0 flag gives null and reads
            // nothing more for that part.
            return ServiceBadge(
                ServiceBadgeType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null
                else BadgeTextInfo.createFromParcel(parcel),
                if (parcel.readInt() == 0) null
                else BadgeImageInfo.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceBadge?> {
            return arrayOfNulls(size)
        }
    }
}
