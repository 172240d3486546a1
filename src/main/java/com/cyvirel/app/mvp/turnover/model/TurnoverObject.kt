/*
 * Describes one turnover row, which Gson fills from the JSON keys given by SerializedName and
 * which also travels as an Android Parcelable. writeToParcel and the Parcel constructor must keep
 * the same six-field order: type and amount as nullable boxed values, then four strings.
 */
package com.cyvirel.app.mvp.turnover.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TurnoverObject(
    @SerializedName("type") val type: Int?,
    @SerializedName("amount") val amount: Long?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("aBalance") val aBalance: String?,
    @SerializedName("date") val transactionDatetime: String?,
    @SerializedName("track") val referenceNumber: String?
) : Parcelable {
    /**
     * readValue gives back null where writeValue stored null, and the safe casts turn a value of
     * any other type into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeValue(amount)
        parcel.writeString(desc)
        parcel.writeString(aBalance)
        parcel.writeString(transactionDatetime)
        parcel.writeString(referenceNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TurnoverObject> {
        override fun createFromParcel(parcel: Parcel): TurnoverObject {
            return TurnoverObject(parcel)
        }

        override fun newArray(size: Int): Array<TurnoverObject?> {
            return arrayOfNulls(size)
        }
    }
}
