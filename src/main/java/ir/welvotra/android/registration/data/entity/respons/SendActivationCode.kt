/*
 * Holds the server's reply after an activation code is sent: a countdown, the expected code length
 * and optional texts. It parcels as two ints followed by three nullable strings, in the same order
 * on write and read. `description` has no `@SerializedName`, so Gson matches it by its field name,
 * and being a `var` it can be reassigned after parsing.
 */
package ir.welvotra.android.registration.data.entity.respons

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

@StabilityInferred(parameters = 0)
data class SendActivationCode(
    @SerializedName("remaining_time") val remainingTime: Int,
    @SerializedName("code_length") val codeLength: Int,
    @SerializedName("verify_desc") val verifyDesc: String?,
    @SerializedName("force_otp_desc") val forceOtpDescription: String?,
    var description: String?,
) : Parcelable, GsonSerialization {

    override fun describeContents(): Int = 0

    /**
     * The ints go first and the strings after. `createFromParcel` relies on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(remainingTime)
        writeInt(codeLength)
        writeString(verifyDesc)
        writeString(forceOtpDescription)
        writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendActivationCode> {
            // `readString` returns null where null was written, so the three optional texts come
            // back unchanged.
            override fun createFromParcel(parcel: Parcel): SendActivationCode {
                return SendActivationCode(
                    remainingTime = parcel.readInt(),
                    codeLength = parcel.readInt(),
                    verifyDesc = parcel.readString(),
                    forceOtpDescription = parcel.readString(),
                    description = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SendActivationCode?> {
                return arrayOfNulls(size)
            }
        }
    }

}
