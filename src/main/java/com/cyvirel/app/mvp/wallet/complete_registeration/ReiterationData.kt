/*
 * Carries registration details and adds them to the JSON built by the base ApiExtraData, under
 * keys that differ from some property names, such as birthday and cityId.
 */
package com.cyvirel.app.mvp.wallet.complete_registeration

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

data class ReiterationData(
    val version: String,
    val nationalCode: String,
    val birthDate: String,
    val locationLat: Double?,
    val locationLong: Double?,
    val uploadId: String,
    val guildId: Int,
    val address: String,
    val cityCode: Int?

) : ApiExtraData() {

    override fun toJson(): JSONObject = super.toJson().apply {
        put("ver", version)
        put("nationalCode", nationalCode)
        put("birthday", birthDate)
        // Null coordinates and a null city code are left out of the JSON rather than sent as null.
        locationLat?.let { put("lat", it) }
        locationLong?.let { put("long", it) }
        put("uploadId", uploadId)
        put("guildId", guildId)
        put("address", address)
        cityCode?.let { put("cityId", it) }
    }
}
