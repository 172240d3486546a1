/*
 * Holds the Gson-mapped answer to an invite-code check: a validity flag and the code.
 */
package ir.welvotra.android.registration.data.entity.respons

import ir.welvotra.android.core.json.GsonSerialization
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable vars, so a missing key leaves null.
 */
data class CheckInviteCodeDto(
    @SerializedName("valid")
    var valid: Boolean?,
    @SerializedName("invite_code")
    var code: String?
) : GsonSerialization
