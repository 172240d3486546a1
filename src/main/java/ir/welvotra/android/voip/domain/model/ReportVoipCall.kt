/*
 * Bundles caller details, a call id and a ReportVoipCallStatus into a Parcelable. Its layout
 * matches IncomingVoipCall without serverUrl, token, room and expireAt, and it is written and read
 * in the same order.
 */
package ir.welvotra.android.voip.domain.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReportVoipCall(
    val callerName: String?,
    val callerId: String,
    val callerThumbnail: Uri?,
    val callId: String,
    val status: ReportVoipCallStatus,
    val unknown: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(callerName)
        out.writeString(callerId)
        // writeParcelable records the Uri's class along with its data, so the read side passes a
        // class loader. A null thumbnail writes only a marker and reads back as null.
        out.writeParcelable(callerThumbnail, flags)
        out.writeString(callId)
        out.writeString(status.name)
        out.writeInt(if (unknown) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ReportVoipCall> {
        override fun createFromParcel(parcel: Parcel): ReportVoipCall {
            return ReportVoipCall(
                callerName = parcel.readString(),
                callerId = parcel.readString()!!,
                callerThumbnail = parcel.readParcelable(ReportVoipCall::class.java.classLoader),
                callId = parcel.readString()!!,
                status = ReportVoipCallStatus.valueOf(parcel.readString()!!),
                unknown = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ReportVoipCall?> {
            return arrayOfNulls(size)
        }
    }
}
