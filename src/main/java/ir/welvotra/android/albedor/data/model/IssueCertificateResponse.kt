/*
 * Reads the certificate id from the response's extra JSON by converting it through Gson into
 * IssueCertificateResponseExtraData.
 */
package ir.welvotra.android.albedor.data.model

import api.request.ApiResponse
import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.core.json.Json
import org.json.JSONObject

class IssueCertificateResponse(response: ApiResponse) : AbsResponse(response) {

    var certificateId: Int? = null

    override fun applyJson(extraJsonData: JSONObject?) {
        // With no extra JSON, or no certificate_id in it, certificateId stays null.
        extraJsonData?.let { data ->
            certificateId = (Json.fromJsonString(
                data.toString(),
                IssueCertificateResponseExtraData::class.java
            ) as IssueCertificateResponseExtraData?)?.certificateId
        }
    }
}
