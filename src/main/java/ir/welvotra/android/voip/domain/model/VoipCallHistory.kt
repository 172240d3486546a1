/*
 * Pairs a history entry's id and date with a VoipContact and a VoipCallHistoryStatus, in
 * Parcelable form for passing between components.
 */
package ir.welvotra.android.voip.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VoipCallHistory(
    val id: Long,
    val contact: VoipContact,
    val status: VoipCallHistoryStatus,
    val date: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // The contact is written inline with no class header, so createFromParcel must call
        // VoipContact.CREATOR directly at this same position.
        contact.writeToParcel(out, flags)
        out.writeString(status.name)
        out.writeLong(date)
    }

    companion object CREATOR : Parcelable.Creator<VoipCallHistory> {
        override fun createFromParcel(parcel: Parcel): VoipCallHistory = VoipCallHistory(
            id = parcel.readLong(),
            contact = VoipContact.CREATOR.createFromParcel(parcel),
            status = VoipCallHistoryStatus.valueOf(parcel.readString()!!),
            date = parcel.readLong(),
        )

        override fun newArray(size: Int): Array<VoipCallHistory?> {
            return arrayOfNulls(size)
        }
    }
}
