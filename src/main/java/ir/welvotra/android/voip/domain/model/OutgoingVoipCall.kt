/*
 * Holds the connection details of a call the user places, in Parcelable form so it can be passed
 * between components. The five fields are written and read in one fixed order.
 */
package ir.welvotra.android.voip.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OutgoingVoipCall(
    val callId: String,
    val serverUrl: String,
    val token: String?,
    val room: String,
    val expireAt: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(callId)
        out.writeString(serverUrl)
        out.writeString(token)
        out.writeString(room)
        out.writeLong(expireAt)
    }

    companion object CREATOR : Parcelable.Creator<OutgoingVoipCall> {
        override fun createFromParcel(parcel: Parcel): OutgoingVoipCall {
            // callId, serverUrl and room are read with !!, so a parcel holding null in any of them
            // throws here, while token may come back null.
            return OutgoingVoipCall(
                callId = parcel.readString()!!,
                serverUrl = parcel.readString()!!,
                token = parcel.readString(),
                room = parcel.readString()!!,
                expireAt = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OutgoingVoipCall?> {
            return arrayOfNulls(size)
        }
    }
}
