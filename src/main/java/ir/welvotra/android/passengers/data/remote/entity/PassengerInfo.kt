/*
 * Holds one passenger record that Gson reads from short JSON keys and that moves between screens
 * as a Parcelable. The date of birth is stored as two strings: dateOfBirth holds a Persian
 * year/month/day text and georgianDateOfBirth holds a Gregorian text. isIranian decides which
 * string the millisecond and key helpers read. A Persian date is converted to Gregorian through
 * CalendarConverter before DateFormatter parses it. The accessors near the end give the passenger
 * list page its own names for these fields. That page's selection is kept in marked, which is left
 * out of both JSON and the parcel.
 */
package ir.welvotra.android.passengers.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import calendar.CalendarConverter
import dateformat.DateFormatter
import calendar.PersianDate
import ir.welvotra.android.core.json.GsonSerialization
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerInfo (
    @SerializedName("pid")
    var pId: String? = null,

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
    var domesticInsuranceProductId: Long? = null,

    var georgianDate: Date? = null,

    var isSupervisor: Boolean? = null,
) : Parcelable, GsonSerialization {
    @Transient
    var marked: Boolean = false

    @Transient
    var timestamp: Long = 0L

    @Transient
    var updateTime: Long = 0L

    /**
     * بررسی شباهت مسافر با تاریخ تولد جدید
     */
    fun matchesDateOfBirth(date: Date?): Boolean {
        // Compares epoch milliseconds. This side comes from getDateOfBirthMillis, which reads the
        // Persian date for Iranians and the Gregorian text otherwise; the other side is date's
        // time, which is null when date is null.
        val comparator = comparison.DateComparator
        val itDate = getDateOfBirthMillis()
        return comparator.compare(itDate, date?.time) == 0
    }

    /**
     * تنظیم شمسی تاریخ تولد از میلادی
     */
    fun setDateOfBirthFromDate(mDate: Date?) {
        if (mDate != null) {
            try {
                // Stores the Persian date without zero padding, so year 1370, month 5, day 3
                // becomes "1370/5/3". If the conversion throws, dateOfBirth keeps its old value. A
                // null argument clears it to "".
                val c = CalendarConverter.getInstance().toPersianDate(mDate)
                val dateStr = "${c.year}/${c.month}/${c.day}"
                dateOfBirth = dateStr
            } catch (_: Exception) {
            }
        } else {
            dateOfBirth = ""
        }
    }

    /**
     * تنظیم میلادی تاریخ انقضای مدرک
     */
    fun setDocumentExpirationFromDate(date: Date?) {
        // A null date leaves the old value in place, unlike setDateOfBirthFromDate, which clears
        // it. A formatter exception also leaves the old value.
        try {
            if (date != null) {
                documentExpirationDate = DateFormatter.format(date)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same rule as setDocumentExpirationFromDate: null or a failing format keeps the previous
     * georgianDateOfBirth.
     */
    fun setGeorgianDateOfBirthFromDate(date: Date?) {
        try {
            if (date != null) {
                georgianDateOfBirth = DateFormatter.format(date)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Persian names are used only in a Farsi UI for an Iranian. Every other case uses English
     * names. In each case the other script is the fallback when both chosen names are empty, and
     * if all four are empty the result is a single space.
     */
    fun getDisplayName(farsiUi: Boolean): String {
        // These locals shadow the properties with non-null strings, so the isNullOrEmpty checks
        // below only test for emptiness.
        val firstNameFa = firstNameFa.orEmpty()
        val lastNameFa = lastNameFa.orEmpty()
        val firstNameEn = firstNameEn.orEmpty()
        val lastNameEn = lastNameEn.orEmpty()
        return if (farsiUi) {
            if (isIranian == true) {
                if (firstNameFa.isNullOrEmpty() && lastNameFa.isNullOrEmpty())
                    // The 20-character limit counts the joined text including the space. For
                    // example, a 12-letter and a 10-letter name make 23 characters, so the last
                    // name goes on a second line.
                    if ("$firstNameEn $lastNameEn".length > 20)
                        "$firstNameEn\n$lastNameEn"
                    else
                        "$firstNameEn $lastNameEn"
                else
                    if ("$firstNameFa $lastNameFa".length > 20)
                        "$firstNameFa\n$lastNameFa"
                    else
                        "$firstNameFa $lastNameFa"
            } else {
                if (firstNameEn.isNullOrEmpty() && lastNameEn.isNullOrEmpty())
                    if ("$firstNameFa $lastNameFa".length > 20)
                        "$firstNameFa\n$lastNameFa"
                    else
                        "$firstNameFa $lastNameFa"
                else
                    if ("$firstNameEn $lastNameEn".length > 20)
                        "$firstNameEn\n$lastNameEn"
                    else
                        "$firstNameEn $lastNameEn"
            }
        } else {
            if (isIranian == true) {
                if (firstNameEn.isNullOrEmpty() && lastNameEn.isNullOrEmpty())
                    if ("$firstNameFa $lastNameFa".length > 20)
                        "$firstNameFa\n$lastNameFa"
                    else
                        "$firstNameFa $lastNameFa"
                else
                    if ("$firstNameEn $lastNameEn".length > 20)
                        "$firstNameEn\n$lastNameEn"
                    else
                        "$firstNameEn $lastNameEn"
            } else {
                if (firstNameEn.isNullOrEmpty() && lastNameEn.isNullOrEmpty())
                    if ("$firstNameFa $lastNameFa".length > 20)
                        "$firstNameFa\n$lastNameFa"
                    else
                        "$firstNameFa $lastNameFa"
                else
                    if ("$firstNameEn $lastNameEn".length > 20)
                        "$firstNameEn\n$lastNameEn"
                    else
                        "$firstNameEn $lastNameEn"
            }
        }
    }

    /**
     * For an Iranian without Gregorian text, the result is derived from the Persian date. In every
     * other case georgianDateOfBirth is parsed directly.
     */
    fun getBirthDateMillis(): Long? {
        return if (isIranian==true)
        {
            if (georgianDateOfBirth.isNullOrEmpty()) {
                try {
                    // Splits on "/". A missing part throws IndexOutOfBoundsException and a
                    // non-numeric part throws NumberFormatException. Both are caught below, and
                    // parsing falls back to georgianDateOfBirth.
                    val bDate = dateOfBirth?.split("/")
                    val y = bDate?.get(0)?.toInt()
                    val m = bDate?.get(1)?.toInt()
                    val d = bDate?.get(2)?.toInt()

                    // The three values are null only when dateOfBirth itself is null.
                    if (y != null && m != null && d != null) {
                        val pdate = PersianDate.of(y, m, d)
                        val greg = CalendarConverter.getInstance().toGregorian(pdate)
                        val dateStr = "${greg.year}/${greg.month}/${greg.day}"
                        DateFormatter.parseToMillis(dateStr)
                    } else {
                        DateFormatter.parseToMillis(georgianDateOfBirth)
                    }
                } catch (e: Exception) {
                    DateFormatter.parseToMillis(georgianDateOfBirth)
                }
            } else {
                DateFormatter.parseToMillis(georgianDateOfBirth)
            }
        } else DateFormatter.parseToMillis(georgianDateOfBirth)
    }

    /**
     * Unlike getBirthDateMillis, this uses the Persian date for Iranians even when Gregorian text
     * exists. It also returns null on a parse or conversion failure instead of falling back.
     */
    fun getDateOfBirthMillis(): Long? {
        return if (isIranian==true)
        {
            try {
                val bDate = dateOfBirth?.split("/")
                val y = bDate?.get(0)?.toInt()
                val m = bDate?.get(1)?.toInt()
                val d = bDate?.get(2)?.toInt()

                if (y != null && m != null && d != null) {
                    val pdate = PersianDate.of(y, m, d)
                    val greg = CalendarConverter.getInstance().toGregorian(pdate)
                    val dateStr = "${greg.year}/${greg.month}/${greg.day}"
                    DateFormatter.parseToMillis(dateStr)
                } else {
                    DateFormatter.parseToMillis(georgianDateOfBirth)
                }
            } catch (_: Exception) {
                null
            }
        } else
            DateFormatter.parseToMillis(georgianDateOfBirth)
    }

    /**
     * Builds a sortable digit key from the text for the passenger's nationality, padding month and
     * day to two digits. For example, "1370/5/3" gives "13700503".
     */
    fun getBirthDateKey(): String {
        val dateText =  if (isIranian!=true) {
            georgianDateOfBirth?.split("/")
        }
        else  {
            dateOfBirth?.split("/")
        }
        val key1 = dateText?.get(0)?.takeIf { it.isNotEmpty() }
        val key2 = dateText?.getOrNull(1)?.let { if (it.length < 2) "0$it" else it }
        val key3 = dateText?.getOrNull(2)?.let { if (it.length < 2) "0$it" else it }
        // A null text or an empty first part yields "".
        return if (key1 != null) "$key1$key2$key3" else ""
    }

    fun getDocumentExpirationMillis(): Long? {
        return DateFormatter.parseToMillis(documentExpirationDate)
    }

    fun getDocumentExpirationText(): String? {
        return documentExpirationDate
    }

    fun getGeorgianDateOfBirthMillis(): Long? {
        return DateFormatter.parseToMillis(georgianDateOfBirth)
    }

    fun getGeorgianDateOfBirthText(): String? {
        return georgianDateOfBirth
    }

    fun getIranianFlagValue(): Int {
        // Both false and null map to 0.
        return if (isIranian == true) 1 else 0
    }

    fun getDateOfBirthText(): String? {
        return dateOfBirth
    }

    // The passenger list page's names for the fields above (PassengerListViewModel): the Persian
    // names are the first and last name, the English ones the latin (and a foreigner's) names, the
    // national id both the national code and the identity number, and the passport's issuing
    // country the nationality.
    fun passengerId(): String? = pId
    /**
     * A null isIranian stays null instead of becoming true or false.
     */
    fun isForeigner(): Boolean? = isIranian?.not()
    fun firstName(): String? = firstNameFa
    fun lastName(): String? = lastNameFa
    fun latinFirstName(): String? = firstNameEn
    fun latinLastName(): String? = lastNameEn
    fun foreignFirstName(): String? = firstNameEn
    fun foreignLastName(): String? = lastNameEn
    fun nationalCode(): String? = nationalId
    fun identityNumber(): String? = nationalId
    fun nationality(): String? = placeOfIssue
    fun passportNumber(): String? = passportNumber
    fun gender(): Int? = passengerGender
    fun passportExpiryDate(): String? = documentExpirationDate
    /**
     * Uses getBirthDateMillis, which falls back to the Gregorian text, whereas matchesDateOfBirth
     * uses getDateOfBirthMillis.
     */
    fun birthDate(): Long? = getBirthDateMillis()

    /** Picked on the passenger list (kept in [marked]). */
    fun setSelected(selected: Boolean) {
        // Because marked is transient, a selection made here is lost when the passenger is
        // parceled or serialized.
        marked = selected
    }

    /** Highlighted on the passenger list: a bus trip's supervisor. */
    fun setHighlighted(highlighted: Boolean?) {
        // isSupervisor is a constructor property without @Transient, so Parcelize keeps it and
        // Gson writes it under its field name. That makes the highlight persistent, unlike a
        // selection.
        isSupervisor = highlighted
    }

    /** An adult (12 or older) on the given day. */
    fun isAdultAt(date: Date?): Boolean = dm.DateUtils2.ageCategory(birthDate(), date?.time) == 0
}
