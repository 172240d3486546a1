/*
 * Serializes micro payment request fields under short JSON keys on top of the base ApiExtraData
 * JSON.
 */
package com.cyvirel.app.mvp.micropayment

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

data class MicroPaymentRequestExtraData(
    val pageDescription: String?,
    val cardWage: Long,
    val walletWage: Long,
    val apsanCreditWages: Long,
    val merchantCompanyTypeId: String?
) : ApiExtraData(){
    /**
     * A null description or merchant company id leaves its key out, since JSONObject.put with a
     * null value removes the mapping.
     */
    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("rs", pageDescription)
        json.put("cwage", cardWage)
        json.put("wwage", walletWage)
        json.put("apcwage", apsanCreditWages)
        json.put("mcc", merchantCompanyTypeId)
        return json
    }
}
