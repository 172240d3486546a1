package com.cyvirel.app.mvp.flight

import ir.welvotra.android.core.json.Json
import model.BundleTripInfo

/**
 * A flight link's trip as the older flight list screen reads it: the link's "bundle_extra_data"
 * JSON in the form the app's links carry it ([BundleTripInfo]: airport codes and days).
 */
class DeepLinkData private constructor(private val info: BundleTripInfo) {

    fun originIata(): String? = info.originCode

    fun destinationIata(): String? = info.destinationCode

    fun moveDate(): String? = info.departureDate

    fun returnDate(): String? = info.returnDate

    /** A link with a return day is a round trip. */
    fun isRoundTrip(): Boolean = !info.returnDate.isNullOrBlank()

    companion object {
        /** Null for a missing or unreadable link. */
        fun parse(json: String?): DeepLinkData? {
            if (json.isNullOrBlank()) return null
            return try {
                Json.fromJson(json, BundleTripInfo::class.java)?.let { DeepLinkData(it) }
            } catch (e: Exception) {
                null
            }
        }
    }
}
