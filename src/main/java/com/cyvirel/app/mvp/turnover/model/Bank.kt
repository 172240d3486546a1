/*
 * Carries a nullable id and wage across Android Parcels; writeToParcel and the Parcel constructor,
 * reached through CREATOR, must keep the same field order.
 */
package com.cyvirel.app.mvp.turnover.model

import android.os.Parcel
import android.os.Parcelable

data class Bank(val id: Long?, val wage: Long?) : Parcelable {
    /**
     * readValue gives back null where writeValue stored null, and the safe cast turns any non-Long
     * value into null instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(wage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(parcel)
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
