/*
 * Adds data to the base request JSON under key sd; a null value removes that key instead.
 */
package com.cyvirel.app.mvp.wallet.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

data class GetInterestRequestExtraData(
     val data: String?
) : ApiExtraData() {

    override fun toJson(): JSONObject = super.toJson().apply {
        put("sd", data)
    }
}
