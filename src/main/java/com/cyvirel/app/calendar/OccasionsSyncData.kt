/*
 * Gson wrapper whose "occasions" array becomes the record list, or null when absent.
 */
package com.cyvirel.app.calendar

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class OccasionsSyncData(@SerializedName("occasions") var occasionsDays: ArrayList<OccasionRecord>?) : GsonSerialization
