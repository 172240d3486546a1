/*
 * Password failure details: a reason, a wait time and a message.
 */
package ir.welvotra.android.password.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * message is a var, so callers can replace it after parsing.
 */
data class PasswordErrorDto(

    @SerializedName("reason")
    val reason: String?,
    @SerializedName("wait_time")
    val waitTime: Int?,
    @SerializedName("message")
    var message: String?

) : GsonSerialization
