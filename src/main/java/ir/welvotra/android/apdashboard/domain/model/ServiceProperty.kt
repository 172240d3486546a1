/*
 * Carries a service's availability state (enabled flag, availability type, optional cause and
 * minimum supported version) through Android parcels. ServiceProperty writes its fields in a fixed
 * order, and ServicePropertyCreator, exposed as CREATOR, reads them back in that same order to
 * rebuild the object.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

class ServicePropertyCreator : Parcelable.Creator<ServiceProperty> {

    override fun createFromParcel(source: Parcel): ServiceProperty {
        // Reads must match writeToParcel's order exactly: int flag, type name, cause, version. Any
        // nonzero int counts as true, so the written 1 becomes true.
        val enabled = source.readInt() != 0
        val type = ServiceAvailabilityType.valueOf(source.readString()!!)
        val cause = source.readString()
        val version = source.readString()

        return ServiceProperty(
            isEnabled = enabled,
            type = type,
            cause = cause,
            minSupportVersion = version
        )
    }

    override fun newArray(size: Int): Array<ServiceProperty?> {
        return arrayOfNulls(size)
    }
}

data class ServiceProperty(
    val isEnabled: Boolean,
    val type: ServiceAvailabilityType,
    val cause: String?,
    val minSupportVersion: String?
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnabled) 1 else 0)
        // The enum is stored by its name, so createFromParcel's valueOf needs the same constant
        // name to exist when the parcel is read.
        dest.writeString(type.name)
        dest.writeString(cause)
        dest.writeString(minSupportVersion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceProperty> = ServicePropertyCreator()
    }
}
