/*
 * Reply to an OTP request; remainingTime stays null if the server omits remaining_time.
 */
package ir.welvotra.android.password.data.remote.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class OtpResponseDto(
    @SerializedName("remaining_time")
    val remainingTime: Int?
) : GsonSerialization
