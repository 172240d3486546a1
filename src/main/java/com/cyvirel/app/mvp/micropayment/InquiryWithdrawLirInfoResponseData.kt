/*
 * Gson response data with a button flag and text, a deeplink and an icon URL, each possibly
 * absent.
 */
package com.cyvirel.app.mvp.micropayment

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class InquiryWithdrawLirInfoResponseData(
    @SerializedName("buttonShowFlag") val buttonShowFlag: Boolean?,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("iconUrl") val iconUrl: String?
) : GsonSerialization
