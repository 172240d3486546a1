/*
 * Builds the JSON body for the resend-verification request by adding to the base ApiExtraData
 * JSON. It adds an "opData" object holding the source description, source card and destination
 * card, plus an "op" code that defaults to 1.
 */
package com.cyvirel.app.mvp.transfer

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

data class CardTransferVerifyResendRequest(
    val opCodeData: CardTransferOpCodeData,
    val opCode: Int = 1
) : ApiExtraData() {

    override fun toJson(): JSONObject {
        val opdata = JSONObject()

        opdata.put(
            "sd",
            opCodeData.sourceDescription
        )
        opdata.put(
            "src",
            opCodeData.sourceCard
        )
        opdata.put(
            "dstc",
            opCodeData.destinationCard
        )

        // JSONObject.put replaces existing keys, so "opData" and "op" override any same-named base
        // fields.
        val result = super.toJson()
        result.put(
            "opData",
            opdata
        )
        result.put(
            "op",
            opCode
        )
        return result
    }
}
