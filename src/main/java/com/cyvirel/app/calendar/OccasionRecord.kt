/*
 * One occasion entry mapped by Gson from JSON keys: Persian and Gregorian dates as slash-separated
 * strings, plus three name variants. Any field may be null.
 */
package com.cyvirel.app.calendar

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class OccasionRecord(@SerializedName("date") var persianDateStr: String?,
						  @SerializedName("dategrg") var gregorianDateStr: String?,
						  @SerializedName("desc") var occasionName: String?,
						  @SerializedName("descfa") var occasionNameFa: String?,
						  @SerializedName("descen") var occasionNameEn: String?) : GsonSerialization {
}
