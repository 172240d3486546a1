/*
 * Gson model for one occasion, with two date strings and three descriptions. All fields are
 * nullable, so missing keys become null. OccasionsSyncData splits both dates on "/".
 */
package ir.welvotra.android.common.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class OccasionRecord(

        @SerializedName("date")
        var persianDateStr: String?,

        @SerializedName("dategrg")
        var gregorianDateStr: String?,

        @SerializedName("desc")
        var occasionName: String?,

        @SerializedName("descfa")
        var occasionNameFa: String?,

        @SerializedName("descen")
        var occasionNameEn: String?

) : GsonSerialization
