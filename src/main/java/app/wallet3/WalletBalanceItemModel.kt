/*
 * Holds one wallet balance row, which Gson fills from the keys named in SerializedName. Every
 * field is nullable and defaults to null, so absent keys stay null.
 */
package app.wallet3

import com.google.gson.annotations.SerializedName

data class WalletBalanceItemModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("balance") val balance: Long? = null,
    @SerializedName("isInquiryFailed") val isInquiryFailed: Boolean? = null,
    @SerializedName("insufficientFunds") val insufficientFunds: Boolean? = null,
    @SerializedName("isDisable") val isDisable: Boolean? = null,
    @SerializedName("isAPWallet") val isAPWallet: Boolean? = null,
    @SerializedName("isTotal") val isTotal: Boolean? = null,
    @SerializedName("isDefault") val isDefault: Boolean? = null
)
