/*
 * Parcelable permission entry that groups several permission ids with their business entries; only
 * the enabled flag is mutable, and it starts false.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class PermissionItem(
    val permissionIds: List<Int>,
    val title: Int,
    val businessDescription: Int,
    val icon: Int = 0,
    var isPermissionEnabled: Boolean = false,
    val permissionBusinesses: List<PermissionBusiness>
) : Parcelable
