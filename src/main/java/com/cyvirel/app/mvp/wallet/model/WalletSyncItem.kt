/*
 * Gson-mapped sync entry that holds a title, a logo and a deepLink read from the deep_link key.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class WalletSyncItem(
    @SerializedName("title") val title: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("deep_link") val deepLink: String?
) : GsonSerialization
