/*
 * Invite code string with an optional description and share content, which @Parcelize lets be
 * written to a Parcel.
 */
package ir.welvotra.android.dashboard.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteCode(
    val code: String,
    val description: String?,
    val shareContent: String?
): Parcelable
