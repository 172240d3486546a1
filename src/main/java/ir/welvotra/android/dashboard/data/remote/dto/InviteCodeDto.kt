/*
 * Carries an invite code, its description and a separate share text; any of the three may be null.
 */
package ir.welvotra.android.dashboard.data.remote.dto

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InviteCodeDto(
    @SerializedName("invite_code")
    val code: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("share_description")
    val shareContent: String?,
) : GsonSerialization
