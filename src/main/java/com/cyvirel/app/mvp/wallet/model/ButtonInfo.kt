/*
 * Parcelable button description filled by Gson, where the JSON key configIconURL maps to iconURL;
 * all three fields are nullable.
 */
package com.cyvirel.app.mvp.wallet.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class ButtonInfo(
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("configIconURL") val iconURL: String?,
) : GsonSerialization, Parcelable
