/*
 * Converts the synced occasion records into calendar-picker Occasion objects and drops any record
 * whose dates are missing or have too few parts.
 */
package ir.welvotra.android.interflight.domain.model

import com.google.gson.annotations.SerializedName
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Day
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion
import ir.welvotra.android.core.json.GsonSerialization

class OccasionsSyncData : GsonSerialization {
    @SerializedName("occasions")
    private var occasions: ArrayList<OccasionRecord>? = null

    /**
     * Both dates are split on "/", and the first three parts become the Day arguments in order,
     * with extra parts ignored; a missing date or fewer than three parts gives null, while a
     * non-numeric part makes toInt throw NumberFormatException. Missing names become empty
     * strings.
     */
    fun toOccasion(record: OccasionRecord): Occasion? {
        val persianStr = record.persianDate ?: return null
        val persianParts = persianStr.split("/")
        if (persianParts.size < 3) return null
        val day = Day(persianParts[0].toInt(), persianParts[1].toInt(), persianParts[2].toInt())

        val gregorianStr = record.gregorianDate ?: return null
        val gregorianParts = gregorianStr.split("/")
        if (gregorianParts.size < 3) return null
        val date = Day(gregorianParts[0].toInt(), gregorianParts[1].toInt(), gregorianParts[2].toInt())

        return Occasion(
            day,
            date,
            record.occasionName ?: "",
            record.occasionNameFa ?: "",
            record.occasionNameEn ?: ""
        )
    }

    /**
     * A null occasions list gives a new empty list; otherwise, records that convert to null are
     * left out.
     */
    fun toOccasionList(): ArrayList<Occasion> {
        return occasions?.mapNotNullTo(ArrayList(occasions?.size ?: 0)) { record
            -> toOccasion(record)  } ?: arrayListOf()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OccasionsSyncData) return false

        if (occasions != other.occasions) return false

        return true
    }

    override fun hashCode(): Int {
        return occasions?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OccasionsSyncData(occasionsDays=$occasions)"
    }

}
