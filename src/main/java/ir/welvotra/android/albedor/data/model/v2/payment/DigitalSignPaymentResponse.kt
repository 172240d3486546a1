/*
 * Parses a digital-signature payment reply, keeping only server_back_data from its extra JSON.
 */
package ir.welvotra.android.albedor.data.model.v2.payment

import api.request.ApiResponse
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import org.json.JSONObject

internal class DigitalSignPaymentResponse(response: ApiResponse) : AbsResponse(response) {

    class DigitalSignPaymentExtraData : GsonSerialization {
        @SerializedName("server_back_data")
        private var serverBackData: String? = null

        fun getServerBackData(): String? = serverBackData
    }

    @SerializedName("server_back_data")
    private var serverBackData: String? = null

    fun getServerBackData(): String? = serverBackData

    /**
     * The extra JSON is turned back into a string and parsed into the nested holder; with no extra
     * data the field is left as it was, and with data but no value it becomes an empty string, not
     * null.
     */
    override fun applyJson(extraJsonData: JSONObject?) {
        if (extraJsonData != null) {
            val data = Json.fromJson(
                extraJsonData.toString(),
                DigitalSignPaymentExtraData::class.java
            )

            serverBackData = data?.getServerBackData() ?: ""
        }
    }
}
