/*
 * Gson-mapped holder for a wallet sync reply: the "item" payload plus two nullable flags,
 * callPointInquiry and callApCardInquiry, each null when absent.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class WalletSyncModel(
    @SerializedName("item") var walletSyncItem: WalletSyncItem? = null ,
    @SerializedName("callPointInquiry") var callPointInquiry: Boolean? = null,
    @SerializedName("callApCardInquiry") var callApCardInquiry: Boolean? = null
) :
    GsonSerialization
