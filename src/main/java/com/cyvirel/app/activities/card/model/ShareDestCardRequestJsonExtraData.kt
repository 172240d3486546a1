/*
 * Carries a card number, a request type and a business type for a share-destination-card request,
 * and writes them as JSON fields on top of whatever the ApiExtraData base puts in toJson.
 */
package com.cyvirel.app.activities.card.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

class ShareDestCardRequestJsonExtraData (
    private val cardNumber: String,
    private val requestType: Int,
    private val businessType: String
    ) : ApiExtraData() {

    @Override
    override fun toJson(): JSONObject {
        // Starts from the base object so its fields are kept; the three puts then add these keys
        // or overwrite them.
        val jsonObject = super.toJson()
        jsonObject.put("cardNumber", cardNumber)
        jsonObject.put("requestType", requestType)
        jsonObject.put("businessType", businessType)
        return jsonObject
    }

    /**
     * Equality and hashCode use the same three fields, so equal instances always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareDestCardRequestJsonExtraData) return false

        if (cardNumber != other.cardNumber) return false
        if (requestType != other.requestType) return false
        if (businessType != other.businessType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardNumber.hashCode()
        result = 31 * result + requestType.hashCode()
        result = 31 * result + businessType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareDestCardRequestJsonExtraData(cardNumber=$cardNumber, requestType=$requestType, businessType=$businessType)"
    }

}
