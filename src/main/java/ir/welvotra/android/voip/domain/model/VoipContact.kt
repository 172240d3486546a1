/*
 * Holds a contact with a required number and an optional name and thumbnail, made Parcelable by
 * hand; equality and hashing use the number alone.
 */
package ir.welvotra.android.voip.domain.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VoipContact(
    val name: String?,
    val number: String,
    val thumbnail: Uri?,
): Parcelable {

    // Contacts are identified by their number only
    override fun equals(other: Any?): Boolean {
        // Contacts with the same number are equal even if their name or thumbnail differ, and any
        // object that is not a contact gives false.
        return this.number == (other as? VoipContact)?.number
    }

    override fun hashCode(): Int {
        return number.hashCode()
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(number)
        out.writeParcelable(thumbnail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoipContact> = object: Parcelable.Creator<VoipContact> {
            override fun createFromParcel(parcel: Parcel): VoipContact {
                // Reads name, number and thumbnail in the order they were written; a null number
                // throws here.
                return VoipContact(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readParcelable(VoipContact::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<VoipContact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
