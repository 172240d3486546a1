package com.cyvirel.app.mvp.flight

import ir.welvotra.android.core.json.Json
import model.BundleTripInfo
import org.json.JSONObject

/**
 * The older flight search form's prefill (the "bundle_extra_data" JSON of a link or another page,
 * [BundleTripInfo]: airports, passenger counts, days as yyyyMMdd, whether to search at once), plus
 * the link's flight type ("isDomestic", absent for either) and seat class ("classType").
 */
class SearchArgs private constructor(
    private val info: BundleTripInfo,
    private val isDomestic: Boolean?,
    private val classType: Int?
) {
    private var autoSearch: Boolean = info.autoSearch == true

    fun originCode(): String? = info.originCode
    fun originName(): String? = info.originName
    fun destinationCode(): String? = info.destinationCode
    fun destinationName(): String? = info.destinationName
    fun moveDate(): String? = info.departureDate
    fun returnDate(): String? = info.returnDate
    fun adultCount(): Int? = info.adultCount
    fun childCount(): Int? = info.childCount
    fun infantCount(): Int? = info.infantCount

    /** All passengers the prefill names. */
    fun passengerCount(): Int = (info.adultCount ?: 0) + (info.childCount ?: 0) + (info.infantCount ?: 0)

    fun isDomestic(): Boolean? = isDomestic
    fun classType(): Int? = classType
    fun autoSearch(): Boolean = autoSearch

    fun setAutoSearch(autoSearch: Boolean) {
        this.autoSearch = autoSearch
    }

    companion object {
        /** Null for a missing or unreadable prefill. */
        fun parse(json: String?): SearchArgs? {
            if (json.isNullOrBlank()) return null
            return try {
                val info = Json.fromJson(json, BundleTripInfo::class.java) ?: return null
                val obj = JSONObject(json)
                SearchArgs(
                    info,
                    if (obj.has("isDomestic")) obj.optBoolean("isDomestic") else null,
                    if (obj.has("classType")) obj.optInt("classType") else null
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
