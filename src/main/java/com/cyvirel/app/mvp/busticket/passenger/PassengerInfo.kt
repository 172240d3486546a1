/*
 * Holds one passenger's identity, document and birth-date fields, serialized to JSON through
 * Gson's short field names and passed between Android components as a Parcelable. The birth date
 * is kept in two string forms: dateOfBirth as a Jalali "year/month/day" text and
 * georgianDateOfBirth as DateFormatter's text. isIranian chooses which form the parse and digit
 * methods read. The setters turn Date values into these strings, and the parse and getter methods
 * turn the strings back into timestamps. writeToParcel and the Parcel constructor must list the
 * fields in the same order. equals and hashCode compare only the sixteen constructor properties.
 */
package com.cyvirel.app.mvp.busticket.passenger

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import common.calendar.util.CalendarConverter
import common.calendar.util.CalendarDate
import common.calendar.util.DateFormatter
import app.logging.AppLogger
/**
 * Represents the information of an individual passenger
 *
 * @property passengerId passenger id
 * @property passengerGender passenger gender
 * @property firstNameEn first name in english
 * @property lastNameEn last name in english
 * @property firstNameFa first name in persian
 * @property lastNameFa last name in persian
 * @property dateOfBirth date of birth in persian jalali
 * @property passportNumber passport number
 * @property documentExpirationDate passport expiration date
 * @property placeOfBirth place of birth
 * @property placeOfIssue place of issue
 * @property isInquired whether the passenger has been inquired
 * @property isIranian iranian if true
 */
class PassengerInfo(
        @SerializedName("pid")
        var passengerId: String? = null,
        @SerializedName("pgn")
        var passengerGender: Int? = null,
        @SerializedName("fne")
        var firstNameEn: String? = null,
        @SerializedName("lne")
        var lastNameEn: String? = null,
        @SerializedName("fnf")
        var firstNameFa: String? = null,
        @SerializedName("lnf")
        var lastNameFa: String? = null,
        @SerializedName("btd")
        var dateOfBirth: String? = null,
        @SerializedName("dnm")
        var passportNumber: String? = null,
        @SerializedName("ded")
        var documentExpirationDate: String? = null,
        @SerializedName("btp")
        var placeOfBirth: String? = null,
        @SerializedName("isp")
        var placeOfIssue: String? = null,
        @SerializedName("iiq")
        var isInquired: Boolean? = null,
        @SerializedName("iir")
        var isIranian: Boolean? = null,
        @SerializedName("nid")
        var nationalId: String? = null,
        @SerializedName("gtd")
        var georgianDateOfBirth: String? = null,
        @SerializedName("dip")
        var domesticInsuranceProductId: Long? = null
) : Parcelable{


    /**
     * Marked transient, so Gson leaves startTime, endTime and dirty out of JSON. startTime and
     * endTime are also not written to the Parcel, so a copy rebuilt from a Parcel has both at 0.
     */
    @Transient
    var startTime: Long = 0
    @Transient
    var endTime: Long = 0
    /**
     * Compared by neither equals nor hashCode, but it does travel through the Parcel as its final
     * byte.
     */
    @Transient
    var dirty = false



    /**
     * Converts the date to Jalali and stores it without zero padding; for example, year 1370,
     * month 5, day 9 gives "1370/5/9". A null date clears the field to an empty string. A
     * converter exception is logged and leaves the previous value unchanged.
     */
    fun setDateOfBirth(date: Date?) {
        try {
            date?.let {
                val dateJalali: CalendarDate = CalendarConverter.getInstance().toJalali(it)
                this.dateOfBirth = "" + dateJalali.year() + "/" + dateJalali.month() + "/" + dateJalali.day()
            }?: run {
                this.dateOfBirth = ""
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Unlike setDateOfBirth, a null date returns early and leaves the current value in place. A
     * formatting exception is logged and swallowed.
     */
    fun setDocumentExpirationDate(date: Date?) {
        try {
            documentExpirationDate = DateFormatter.format(date ?: return)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Same null and exception handling as setDocumentExpirationDate, writing to
     * georgianDateOfBirth instead.
     */
    fun setGeorgianDateOfBirth(date: Date?) {
        try {
            this.georgianDateOfBirth = DateFormatter.format(date ?: return)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * For Iranian passengers, a non-empty georgianDateOfBirth is used directly. Otherwise the
     * Jalali dateOfBirth is converted to Gregorian. Every failure path falls back to parsing
     * georgianDateOfBirth, so this method never returns null because of its own exception.
     * Non-Iranian passengers, including a null isIranian, always use georgianDateOfBirth.
     */
    fun parseGeorgianBirthDate(): Long? {
        if (isIranian == true) {
            return if (!georgianDateOfBirth.isNullOrEmpty()) {
                DateFormatter.toTimestamp(this.georgianDateOfBirth)
            } else run {
                //georgianDate is empty, need to convert dateOfBirth to gregorian date
                val d = this.dateOfBirth
                // Splits "1370/5/9" into three parts and converts each with toInt. A part that is
                // not a number throws and lands in the catch below. A null dateOfBirth makes all
                // three parts null and takes the else branch.
                try {
                    val persianYYMMDD = d?.split("/")?.toTypedArray()
                    val persianYear = persianYYMMDD?.get(0)?.toInt()
                    val persianMonth = persianYYMMDD?.get(1)?.toInt()
                    val persianDay = persianYYMMDD?.get(2)?.toInt()
                    if (persianYear != null && persianMonth != null && persianDay != null) {
                        val georgianDate = CalendarConverter.getInstance().toGregorian(CalendarDate.of(persianYear, persianMonth, persianDay))
                        // The Gregorian parts are joined with slashes and no padding before being
                        // handed to DateFormatter.toTimestamp.
                        DateFormatter.toTimestamp("" + georgianDate.year() + "/" + georgianDate.month() + "/" + georgianDate.day())
                    }
                    else
                        DateFormatter.toTimestamp(this.georgianDateOfBirth)
                } catch (exception: Exception) {
                    AppLogger.logException(exception)
                    DateFormatter.toTimestamp(this.georgianDateOfBirth)
                }
            }
        } else {
            return DateFormatter.toTimestamp(this.georgianDateOfBirth)
        }
    }

    /**
     * Unlike parseGeorgianBirthDate, this method always prefers the Jalali dateOfBirth for Iranian
     * passengers, even when georgianDateOfBirth is set. An exception here returns null instead of
     * falling back.
     */
    fun parseIranianBirthDate(): Long? {
        if (isIranian == true) {
            try {
                val persianYYMMDD = this.dateOfBirth?.split("/")?.toTypedArray()
                val persianYear = persianYYMMDD?.get(0)?.toInt()
                val persianMonth = persianYYMMDD?.get(1)?.toInt()
                val persianDay = persianYYMMDD?.get(2)?.toInt()
                if(persianYear != null && persianMonth != null && persianDay != null){
                    val georgianDate = CalendarConverter.getInstance().toGregorian(CalendarDate.of(persianYear, persianMonth, persianDay))
                    return DateFormatter.toTimestamp("" + georgianDate.year() + "/" + georgianDate.month() + "/" + georgianDate.day())
                } else {
                    // This is reached only when dateOfBirth is null, because a non-null string
                    // always yields a first part.
                    return DateFormatter.toTimestamp(this.georgianDateOfBirth)
                }
            } catch (exception: Exception) {
                AppLogger.logException(exception)
                return null
            }
        } else {
            return DateFormatter.toTimestamp(this.georgianDateOfBirth)
        }
    }

    /**
     * Builds a YYYYMMDD-style string from whichever date text isIranian selects. For example,
     * "1370/5/9" becomes "13700509", while a part that is already two digits is kept as it is.
     */
    fun getBirthDateDigits(): String {
        val yearDigits: String?
        var monthDigits: String?
        var dayDigits: String?
        val dateSplit: Array<String>?
        if (isIranian == true) {
            dateSplit = this.dateOfBirth?.split("/")?.toTypedArray()
        } else {
            dateSplit = this.georgianDateOfBirth?.split("/")?.toTypedArray()
        }

        yearDigits = dateSplit?.get(0)
        monthDigits = dateSplit?.get(1)
        dayDigits = dateSplit?.get(2)

        // A null part has length 0 here, so it is also prefixed, which turns it into a non-null
        // string.
        if ((monthDigits?.length?:0) < 2) {
            monthDigits = "0$monthDigits"
        }

        if ((dayDigits?.length?:0) < 2) {
            dayDigits = "0$dayDigits"
        }

        // Returns an empty string only when the year part is null, that is, when the selected date
        // string was null.
        return if (yearDigits == null || monthDigits == null || dayDigits == null) ""
        else "" + yearDigits + monthDigits + dayDigits

    }

    /**
     * Returns whatever DateFormatter.toTimestamp yields for the stored expiration string, with no
     * check of isIranian.
     */
    fun getDocumentExpirationLong(): Long? {
        return DateFormatter.toTimestamp(this.documentExpirationDate)
    }

    fun getGeorgianDateOfBirthLong(): Long? {
        return DateFormatter.toTimestamp(this.georgianDateOfBirth)
    }

    /**
     * A null isIranian counts as 0, the same as false.
     */
    fun getIsIranianInt(): Int {
        return if (isIranian == true) 1 else 0
    }

    /**
     * Nullable Int, Boolean and Long values use writeValue so that null survives the round trip.
     * The order here must match the Parcel constructor read for read, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerId)
        parcel.writeValue(passengerGender)
        parcel.writeString(firstNameEn)
        parcel.writeString(lastNameEn)
        parcel.writeString(firstNameFa)
        parcel.writeString(lastNameFa)
        parcel.writeString(dateOfBirth)
        parcel.writeString(passportNumber)
        parcel.writeString(documentExpirationDate)
        parcel.writeString(placeOfBirth)
        parcel.writeString(placeOfIssue)
        parcel.writeValue(isInquired)
        parcel.writeValue(isIranian)
        parcel.writeString(nationalId)
        parcel.writeString(georgianDateOfBirth)
        parcel.writeValue(domesticInsuranceProductId)
        // dirty goes last as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (dirty) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Read-only view of dirty for callers.
     */
    val isDirty: Boolean
        get() = dirty

    /**
     * Checks the same sixteen properties as hashCode, so equal objects hash alike. dirty,
     * startTime and endTime are ignored, so two passengers that differ only in these compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is PassengerInfo) return false

        if(this.passengerId != other.passengerId)
            return false

        if(this.passengerGender != other.passengerGender)
            return false

        if(this.firstNameEn != other.firstNameEn)
            return false

        if(this.lastNameEn != other.lastNameEn)
            return false

        if(this.firstNameFa != other.firstNameFa)
            return false

        if(this.lastNameFa != other.lastNameFa)
            return false

        if(this.dateOfBirth != other.dateOfBirth)
            return false

        if(this.passportNumber != other.passportNumber)
            return false

        if(this.documentExpirationDate != other.documentExpirationDate)
            return false

        if(this.placeOfBirth != other.placeOfBirth)
            return false

        if(this.placeOfIssue != other.placeOfIssue)
            return false

        if(this.isInquired != other.isInquired)
            return false

        if(this.isIranian != other.isIranian)
            return false

        if(this.nationalId != other.nationalId)
            return false

        if(this.georgianDateOfBirth != other.georgianDateOfBirth)
            return false

        if(this.domesticInsuranceProductId != other.domesticInsuranceProductId)
            return false

        return true
    }

    /**
     * Folds each property's hash in constructor order with the usual 31 multiplier, using 0 for
     * null.
     */
    override fun hashCode(): Int {
        var result = passengerId?.hashCode() ?: 0
        result = 31 * result + (passengerGender?.hashCode() ?: 0)
        result = 31 * result + (firstNameEn?.hashCode() ?: 0)
        result = 31 * result + (lastNameEn?.hashCode() ?: 0)
        result = 31 * result + (firstNameFa?.hashCode() ?: 0)
        result = 31 * result + (lastNameFa?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (passportNumber?.hashCode() ?: 0)
        result = 31 * result + (documentExpirationDate?.hashCode() ?: 0)
        result = 31 * result + (placeOfBirth?.hashCode() ?: 0)
        result = 31 * result + (placeOfIssue?.hashCode() ?: 0)
        result = 31 * result + (isInquired?.hashCode() ?: 0)
        result = 31 * result + (isIranian?.hashCode() ?: 0)
        result = 31 * result + (nationalId?.hashCode() ?: 0)
        result = 31 * result + (georgianDateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (domesticInsuranceProductId?.hashCode() ?:0)
        return result
    }

    override fun toString(): String {
        return "PassengerInfo(pId=$passengerId, passengerGender=$passengerGender, firstNameEn=$firstNameEn, lastNameEn=$lastNameEn, firstNameFa=$firstNameFa, lastNameFa=$lastNameFa, dateOfBirth=$dateOfBirth, passportNumber=$passportNumber, documentExpirationDate=$documentExpirationDate, placeOfBirth=$placeOfBirth, placeOfIssue=$placeOfIssue, isInquired=$isInquired, isIranian=$isIranian, nationalId=$nationalId, georgianDateOfBirth=$georgianDateOfBirth, domesticInsuranceProductId=$domesticInsuranceProductId)"
    }

    /**
     * Starts from the all-null primary constructor, then reads the fields back in writeToParcel's
     * order. The safe casts leave a field null when readValue returned null.
     */
    constructor(parcel: Parcel) : this() {
        passengerId = parcel.readString()
        passengerGender = parcel.readValue(Int::class.java.classLoader) as? Int
        firstNameEn = parcel.readString()
        lastNameEn = parcel.readString()
        firstNameFa = parcel.readString()
        lastNameFa = parcel.readString()
        dateOfBirth = parcel.readString()
        passportNumber = parcel.readString()
        documentExpirationDate = parcel.readString()
        placeOfBirth = parcel.readString()
        placeOfIssue = parcel.readString()
        isInquired = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isIranian = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        nationalId = parcel.readString()
        georgianDateOfBirth = parcel.readString()
        domesticInsuranceProductId = parcel.readValue(Long::class.java.classLoader) as? Long
        dirty = parcel.readByte() != 0.toByte()
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PassengerInfo> {
            override fun createFromParcel(parcel: Parcel): PassengerInfo{
                return PassengerInfo(parcel)
            }

            override fun newArray(size: Int): Array<PassengerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
