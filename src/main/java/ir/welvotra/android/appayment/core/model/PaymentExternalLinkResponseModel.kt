/*
 * Response for a payment external link, holding a contract type code and its URL. Its
 * refreshBalance flag is false when the key is absent.
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class PaymentExternalLinkResponseModel(
    @SerializedName("contractType")
    val contractType: Int? = null,

    @SerializedName("contractURL")
    val contractURL: String? = null,

    @SerializedName("refreshBalance")
    val refreshBalance: Boolean = false
) : GsonSerialization
