package com.cyvirel.app.activities.bill

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * One icon of the bill page: its logo (a two-character code of a bundled icon, or a URL) and the
 * deep link it opens.
 */
data class BillIconItem(
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("deepLink") val deepLink: String? = null
) : GsonSerialization
