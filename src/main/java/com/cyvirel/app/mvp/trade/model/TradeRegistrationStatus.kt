/*
 * Holds the registration state from the server as a raw integer plus an optional failure
 * description. userStatus maps that integer to a UserStatus by the entry's position. The object is
 * Parcelable: it writes status and then errorDesc, and the Parcel constructor reads them back in
 * that order.
 */
package com.cyvirel.app.mvp.trade.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TradeRegistrationStatus(
        @SerializedName("status")
        private val status: Int,
        @SerializedName("failDesc")
        val errorDesc: String?) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. errorDesc may come back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()) {
    }

    // Unknown status codes fall back to NOT_REGISTER
    val userStatus: UserStatus
        get() = if (status < 0 || status >= UserStatus.values().size) {
            UserStatus.NOT_REGISTER
        } else UserStatus.values()[status]

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(errorDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * userStatus indexes this list by the raw status, so 0 is NOT_REGISTER, 2 is REGISTERED and 4
     * is ENTER_MORE_INFO. Reordering or inserting entries changes what each server code means.
     */
    enum class UserStatus {
        NOT_REGISTER,
        PENDING_REGISTER,
        REGISTERED,
        REGISTRATION_FAILED,
        ENTER_MORE_INFO
    }

    class RegistrationStatusCreator : Parcelable.Creator<TradeRegistrationStatus> {
        override fun createFromParcel(parcel: Parcel): TradeRegistrationStatus {
            // Delegates to the secondary constructor that reads from the Parcel.
            return TradeRegistrationStatus(parcel)
        }

        override fun newArray(size: Int): Array<TradeRegistrationStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeRegistrationStatus> = RegistrationStatusCreator()
    }
}
