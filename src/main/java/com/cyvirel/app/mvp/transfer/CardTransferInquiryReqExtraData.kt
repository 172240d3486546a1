/*
 * Request extra data for a card transfer inquiry, which adds the destination card number and the
 * description to the base JSON.
 */
package com.cyvirel.app.mvp.transfer

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

data class CardTransferInquiryReqExtraData(
    private val destinationCardNo: String,
    private val description: String
) : ApiExtraData() {

    override fun toJson(): JSONObject {
        return super.toJson().apply {
            put("dc", destinationCardNo)
            put("desc", description)
        }
    }
}
