/*
 * Gson model for the list under "occasions", which it converts into the date picker library's
 * Occasion objects. toOccasionList passes each record to toOccasion and keeps only the non-null
 * results, so unusable records are dropped.
 */
package ir.welvotra.android.common.model

import com.google.gson.annotations.SerializedName
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Day
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion
import ir.welvotra.android.core.json.GsonSerialization

data class OccasionsSyncData(

        @SerializedName("occasions")
        var occasionsDays: ArrayList<OccasionRecord>?

) : GsonSerialization{

    fun toOccasion(occasionRecord: OccasionRecord): Occasion? {
        // Splits on "/" and uses the first three parts in order; "10/2/3" gives Day(10, 2, 3). A
        // null date or fewer than three parts returns null, but a non-numeric part makes toInt
        // throw.
        val persianDateStrArr = occasionRecord.persianDateStr?.split("/") ?: return null
        if (persianDateStrArr.size < 3) return null
        val persianDay = Day(persianDateStrArr[0].toInt(), persianDateStrArr[1].toInt(), persianDateStrArr[2].toInt())
        val gregorianDateStrArr = occasionRecord.gregorianDateStr?.split("/") ?: return null
        if (gregorianDateStrArr.size < 3) return null
        val gregorianDay = Day(gregorianDateStrArr[0].toInt(), gregorianDateStrArr[1].toInt(), gregorianDateStrArr[2].toInt())
        // Missing names become empty strings.
        return Occasion(persianDay, gregorianDay,
                occasionRecord.occasionName ?: "",
                occasionRecord.occasionNameFa ?: "",
                occasionRecord.occasionNameEn ?: "")
    }

    fun toOccasionList(): ArrayList<Occasion> {
        // Capacity is the record count, or 0 when the list is null, so the result is never null.
        val result = ArrayList<Occasion>(occasionsDays?.size ?: 0)
        occasionsDays?.forEach { occasionRecord ->
            toOccasion(occasionRecord)?.let{
                result.add(it)
            }
        }
        return result
    }
}
