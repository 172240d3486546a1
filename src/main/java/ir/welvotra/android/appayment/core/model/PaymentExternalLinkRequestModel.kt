/*
 * Request extra data that adds walletChannel to the base JSON from ApiExtraData.toJson. It
 * replaces any key of the same name.
 */
package ir.welvotra.android.appayment.core.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

data class PaymentExternalLinkRequestModel(
    val walletChannel: Int
) : ApiExtraData() {

    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("walletChannel", walletChannel)
        return json
    }
}
