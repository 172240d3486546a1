/*
 * Request extra data that adds the callback deeplink to the JSON built by the base ApiExtraData
 * serializer.
 */
package com.cyvirel.app.mvp.card.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

data class CardEnrolmentRequestExtraData(
    var callbackDeeplink: String
) : ApiExtraData(){
    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("callbackDeeplink", callbackDeeplink)
        }
    }
}
