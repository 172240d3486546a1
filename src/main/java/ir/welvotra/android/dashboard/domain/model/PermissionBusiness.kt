/*
 * Parcelable holder of three Int values, where only description can be reassigned after
 * construction.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class PermissionBusiness(
    val name: Int,
    val icon: Int,
    var description: Int,
) : Parcelable
