/*
 * Carries an incoming call's caller details, connection data and expiry between components by
 * flattening it into a Parcel. writeToParcel and createFromParcel must visit all ten fields in the
 * same order, because Parcel reads are positional and carry no field names.
 */
package ir.welvotra.android.voip.domain.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IncomingVoipCall(
    val callerName: String?,
    val callerId: String,
    val callerThumbnail: Uri?,
    val callId: String,
    val serverUrl: String,
    val token: String?,
    val room: String,
    val expireAt: Long,
    val status: IncomingVoipCallStatus,
    val unknown: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(callerName)
        out.writeString(callerId)
        out.writeParcelable(callerThumbnail, flags)
        out.writeString(callId)
        out.writeString(serverUrl)
        out.writeString(token)
        out.writeString(room)
        out.writeLong(expireAt)
        // The status travels as its constant name, so reordering IncomingVoipCallStatus keeps
        // parcels readable, but renaming a constant makes valueOf throw on read.
        out.writeString(status.name)
        // The flag is stored as an int: true becomes 1, and createFromParcel treats any nonzero
        // value as true.
        out.writeInt(if (unknown) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IncomingVoipCall> {
        override fun createFromParcel(parcel: Parcel): IncomingVoipCall {
            return IncomingVoipCall(
                callerName = parcel.readString(),
                callerId = parcel.readString()!!,
                callerThumbnail = parcel.readParcelable(IncomingVoipCall::class.java.classLoader),
                callId = parcel.readString()!!,
                serverUrl = parcel.readString()!!,
                token = parcel.readString(),
                room = parcel.readString()!!,
                expireAt = parcel.readLong(),
                status = IncomingVoipCallStatus.valueOf(parcel.readString()!!),
                unknown = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<IncomingVoipCall?> {
            return arrayOfNulls(size)
        }
    }
}
