/*
 * Holds an optional selected payment code and an optional smart payment token, both private and
 * serialized by Gson under their own names.
 */
package ir.welvotra.android.appayment.core.base

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class PaymentWayDataModel(
        @SerializedName("selectedCode")
        private val selectedCode : String? = null,
        @SerializedName("smartPaymentToken")
        private val smartPaymentToken : String? = null
) : GsonSerialization
