/*
 * Groups the payload types of a wallet transfer inquiry. The request extra data is written to JSON
 * by hand, while the error and success replies are Gson-mapped objects whose fields stay null when
 * the reply omits them.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

class WalletTransferModel {

    data class WalletTransferInquiryRequestExtraData(
        @SerializedName("mb")
        private val destinationMobile:String?,
        @SerializedName("amount")
        private val amount: Long
    ):ApiExtraData() {

        /**
         * Adds "mb" and "amount" to the JSON the base class builds; if destinationMobile is null,
         * org.json's put with a null value drops the "mb" key.
         */
        override fun toJson(): JSONObject {
            return super.toJson().apply {
                put("mb", destinationMobile)
                put("amount", amount)
            }
        }
    }


    data class WalletTransferInquiryErrorJsonExtraData(
        @SerializedName("needKyc")
        var needKyc:Boolean? = null,
        @SerializedName("deepLink")
        var deepLink:String? = null
    ):GsonSerialization
    data class WalletTransferInquiryResponseExtraData(
        @SerializedName("existence")
        var existence: Boolean? = null,
        @SerializedName("description")
        var description: String? = null
    ):GsonSerialization{
        /**
         * Prints existence under the label isWalletExist rather than its field name.
         */
        override fun toString(): String {
            return "WalletTransferInquiryResponseExtraData(isWalletExist=$existence, description=$description)"
        }
    }

}
