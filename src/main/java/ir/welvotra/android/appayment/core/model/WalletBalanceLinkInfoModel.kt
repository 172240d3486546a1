/*
 * One inactive wallet entry in the balances response, holding a nullable id and link text.
 */
package ir.welvotra.android.appayment.core.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class WalletBalanceLinkInfoModel(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("linkText")
    val linkText: String? = null
) : GsonSerialization
