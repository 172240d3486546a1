/*
 * Carries a color, a logo, optional Logos, a name and a ServiceData list through a Parcel.
 * writeToParcel puts a 0/1 flag before the nullable logos and a count before the services, and
 * createFromParcel reads the same sequence back, so the two must change together.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

data class InnerHomeData(
    val color: String,
    val logo: String,
    val logos: Logos?,
    val name: String,
    val services: List<ServiceData>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color)
        out.writeString(logo)
        // A 0 flag stands for null; a 1 is followed by the Logos fields, written inline rather
        // than through writeParcelable, so no class name is stored.
        if (logos == null) out.writeInt(0) else {
            out.writeInt(1)
            logos.writeToParcel(out, flags)
        }
        out.writeString(name)
        // The size comes first, then each service's fields inline; for example, two services write
        // 2 followed by the first service's fields and then the second's.
        out.writeInt(services.size)
        services.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<InnerHomeData> {
        override fun createFromParcel(parcel: Parcel): InnerHomeData {
            val color = parcel.readString()
            val logo = parcel.readString()
            val logos = if (parcel.readInt() == 0) {
                null
            } else Logos.createFromParcel(parcel)
            val name = parcel.readString()
            val count = parcel.readInt()
            val services = mutableListOf<ServiceData>()
            repeat(count) {
                services.add(ServiceData.createFromParcel(parcel))
            }
            // The !! assertions throw if color, logo or name was read back as null; services is
            // returned as the newly filled mutable list.
            return InnerHomeData(color!!, logo!!, logos, name!!, services)
        }

        override fun newArray(size: Int): Array<InnerHomeData?> {
            return arrayOfNulls(size)
        }
    }

}
