/*
 * Holds three Ints, name, icon and description, and parcels them as three ints in that order. Only
 * description is a var, so only it can change after construction.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

open class PermissionBusiness(val name: Int, val icon: Int, var description: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(name)
        out.writeInt(icon)
        out.writeInt(description)
    }
    companion object CREATOR : Parcelable.Creator<PermissionBusiness> {
        override fun createFromParcel(parcel: Parcel): PermissionBusiness {
            // The reads follow the write order, and any subclass instance read through this
            // creator comes back as a plain PermissionBusiness.
            return PermissionBusiness(parcel.readInt(), parcel.readInt(), parcel.readInt() )
        }

        override fun newArray(size: Int): Array<PermissionBusiness?> {
            return arrayOfNulls(size)
        }
    }
}
