/*
 * Models one permission entry: permission ids, title, header and icon ints, an enabled flag and a
 * list of PermissionBusiness entries, all parceled in a fixed order. writeToParcel writes each
 * list as a count followed by its elements, and createFromParcel reads that exact sequence back,
 * so any change to one must be mirrored in the other.
 */
package ir.welvotra.android.apdashboard.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The class is open so that the per-permission subclasses can fix their values in the constructor
 * call; icon defaults to 0 and isPermissionEnabled to false.
 */
open class PermissionItem(
    val permissionIds: List<Int>,
    val title: Int,
    val businessDescription: Int,
    val icon: Int = 0,
    var isPermissionEnabled: Boolean = false,
    val permissionBusinesses: List<PermissionBusiness>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(permissionIds.size)
        permissionIds.forEach {
            out.writeInt(it)
        }
        out.writeInt(title)
        out.writeInt(businessDescription)
        out.writeInt(icon)
        // The Boolean is stored as 1 or 0, and reading treats any non-zero int as true.
        out.writeInt(if (isPermissionEnabled) 1 else 0)
        out.writeInt(permissionBusinesses.size)
        permissionBusinesses.forEach {
            // Unlike the inline writes in InnerHomeData, writeParcelable also stores each
            // element's class name, so readParcelable below needs a class loader to find that
            // class's creator.
            out.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PermissionItem> {
        override fun createFromParcel(parcel: Parcel): PermissionItem {
            val count = parcel.readInt()
            val permissionIds = mutableListOf<Int>()
            repeat(count) {
                permissionIds.add(parcel.readInt())
            }

            val title = parcel.readInt()
            val businessDescription = parcel.readInt()
            val icon = parcel.readInt()
            val isPermissionEnabled = parcel.readInt() != 0
            val businessesCount = parcel.readInt()
            val permissionBusinesses = mutableListOf<PermissionBusiness>()
            repeat(businessesCount) {
                permissionBusinesses.add(parcel.readParcelable(PermissionItem::class.java.classLoader))
            }

            return PermissionItem(
                permissionIds, title, businessDescription, icon,
                isPermissionEnabled, permissionBusinesses
            )
        }

        override fun newArray(size: Int): Array<PermissionItem?> {
            return arrayOfNulls(size)
        }
    }

}
