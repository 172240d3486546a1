/*
 * Wallet balances response with active wallets as balance items and inactive ones as id and
 * link-text pairs. Either list is null when missing.
 */
package ir.welvotra.android.appayment.core.model

import app.wallet3.WalletBalanceItemModel
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class GetWalletBalancesResponseModel(
    @SerializedName("wallets")
    val wallets: List<WalletBalanceItemModel>? = null,

    @SerializedName("notActiveWallets")
    val notActiveWallets: List<WalletBalanceLinkInfoModel>? = null
) : GsonSerialization
