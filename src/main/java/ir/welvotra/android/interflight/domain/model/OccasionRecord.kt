/*
 * Gson-mapped record of one calendar occasion: a Persian and a Gregorian date string plus a
 * general, Persian and English name, read from the keys date, dategrg, desc, descfa and descen.
 */
package ir.welvotra.android.interflight.domain.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class OccasionRecord : GsonSerialization {
    @SerializedName("date")
    var persianDate: String? = null
        /**
         * Private setters leave these values to be filled by Gson's reflective field access;
         * otherwise they stay null.
         */
        private set

    @SerializedName("dategrg")
    var gregorianDate: String? = null
        private set

    @SerializedName("desc")
    var occasionName: String? = null
        private set

    @SerializedName("descfa")
    var occasionNameFa: String? = null
        private set

    @SerializedName("descen")
    var occasionNameEn: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OccasionRecord) return false

        if (persianDate != other.persianDate) return false
        if (gregorianDate != other.gregorianDate) return false
        if (occasionName != other.occasionName) return false
        if (occasionNameFa != other.occasionNameFa) return false
        if (occasionNameEn != other.occasionNameEn) return false

        return true
    }

    /**
     * Combines all five fields with the usual multiply-by-31 scheme and treats null as 0, so equal
     * records hash alike.
     */
    override fun hashCode(): Int {
        var result = persianDate?.hashCode() ?: 0
        result = 31 * result + (gregorianDate?.hashCode() ?: 0)
        result = 31 * result + (occasionName?.hashCode() ?: 0)
        result = 31 * result + (occasionNameFa?.hashCode() ?: 0)
        result = 31 * result + (occasionNameEn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OccasionRecord(persianDateStr=$persianDate, gregorianDateStr=$gregorianDate, occasionName=$occasionName, occasionNameFa=$occasionNameFa, occasionNameEn=$occasionNameEn)"
    }


}
