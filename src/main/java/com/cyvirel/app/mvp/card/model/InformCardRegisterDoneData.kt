package com.cyvirel.app.mvp.card.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

/**
 * Body of the "card registration done" call: the Shaparak transaction id of the finished
 * registration, added to the base ApiExtraData JSON.
 */
data class InformCardRegisterDoneData(
    val shaparakTranId: String?
) : ApiExtraData() {

    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("shaparakTranId", shaparakTranId)
        }
    }
}
