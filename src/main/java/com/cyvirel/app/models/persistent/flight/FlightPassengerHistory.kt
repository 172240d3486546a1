/*
 * Keeps a passenger's details in the flight_passengers table through ORMLite and passes them
 * between Android components as a Parcelable. Each annotation maps one property to its column. The
 * parcel constructor and writeToParcel handle the same seventeen values in the same order, so
 * adding, removing or reordering a field means changing both together. CREATOR builds new
 * instances from that order.
 */
package com.cyvirel.app.models.persistent.flight

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.jvm.JvmField

@DatabaseTable(tableName = "flight_passengers")
class FlightPassengerHistory : Parcelable {

    /**
     * ORMLite fills this in when the row is created, so it stays null on a passenger that has not
     * been saved yet.
     */
    @DatabaseField(
        generatedId = true,
        canBeNull = false,
        unique = true,
        columnName = "id"
    ) var id: Long? = null
    @DatabaseField(
        columnName = "p_isIranian"
    ) var isIranian: Boolean? = null
    @DatabaseField(
        columnName = "p_identifyCode"
    ) var identifierCode: String? = null
    @DatabaseField(
        columnName = "p_passport_number"
    ) var passportNumber: String? = null
    @DatabaseField(
        columnName = "p_passport_issu_place"
    ) var passportIssuePlace: String? = null
    @DatabaseField(
        columnName = "p_passport_birth_country"
    ) var passportBirthCountry: String? = null
    /**
     * Unlike the other dates, this one goes through the parcel as a plain long rather than a boxed
     * value.
     */
    @DatabaseField(
        columnName = "p_passport_gre_birthdate"
    ) var passportGreBirthDate: Long? = null
    @DatabaseField(
        columnName = "p_firstNameFa"
    ) var firstNameFa: String? = null
    @DatabaseField(
        columnName = "p_lastNameFa"
    ) var lastNameFa: String? = null
    @DatabaseField(
        columnName = "p_firstNameEn"
    ) var firstNameEn: String? = null
    @DatabaseField(
        columnName = "p_lastNameEn"
    ) var lastNameEn: String? = null
    @DatabaseField(
        columnName = "p_birthDate"
    ) var birthDate: Long? = null
    @DatabaseField(
        columnName = "p_gender"
    ) var gender: Boolean? = null

    @DatabaseField(columnName = "p_identifyCodeExDate")
    var identifierCodeExpirationDate: Long? = null

    @DatabaseField(columnName = "p_inquiry")
    var inquiry = false

    @DatabaseField(columnName = "change_count") var changeCount: Int = 0
    @DatabaseField(columnName = "is_removed")
    var isRemoved = false

    /**
     * ORMLite needs a no-argument constructor to build the rows it reads from the table.
     */
    constructor()

    /**
     * Reads the values in exactly the order writeToParcel writes them. For the nullable fields,
     * readValue gives back the boxed value, or null when null was written.
     */
    constructor(parcel: Parcel) {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        isIranian = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        identifierCode = parcel.readString()
        passportNumber = parcel.readString()
        passportIssuePlace = parcel.readString()
        passportBirthCountry = parcel.readString()
        // A null date was written as 0, so it comes back as 0 rather than null.
        passportGreBirthDate = parcel.readLong()
        firstNameFa = parcel.readString()
        lastNameFa = parcel.readString()
        firstNameEn = parcel.readString()
        lastNameEn = parcel.readString()
        birthDate = parcel.readValue(Long::class.java.classLoader) as? Long
        gender = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        identifierCodeExpirationDate =
            parcel.readValue(Long::class.java.classLoader) as? Long
        // The flag travels as one byte: 1 for true and 0 for false.
        inquiry = parcel.readByte() != 0.toByte()
        changeCount = parcel.readInt()
        // isRemoved is declared non-null and is always written, so it is cast without a null
        // check.
        isRemoved = parcel.readValue(Boolean::class.java.classLoader) as Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(isIranian)
        parcel.writeString(identifierCode)
        parcel.writeString(passportNumber)
        parcel.writeString(passportIssuePlace)
        parcel.writeString(passportBirthCountry)
        // writeLong cannot carry null, so a missing date is sent as 0.
        parcel.writeLong(passportGreBirthDate ?: 0)
        parcel.writeString(firstNameFa)
        parcel.writeString(lastNameFa)
        parcel.writeString(firstNameEn)
        parcel.writeString(lastNameEn)
        parcel.writeValue(birthDate)
        parcel.writeValue(gender)
        parcel.writeValue(identifierCodeExpirationDate)
        parcel.writeByte(if (inquiry) 1.toByte() else 0.toByte())
        parcel.writeInt(changeCount)
        parcel.writeValue(isRemoved)
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR =
            object : Parcelable.Creator<FlightPassengerHistory> {
                override fun createFromParcel(parcel: Parcel): FlightPassengerHistory {
                    return FlightPassengerHistory(parcel)
                }

                override fun newArray(size: Int): Array<FlightPassengerHistory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
