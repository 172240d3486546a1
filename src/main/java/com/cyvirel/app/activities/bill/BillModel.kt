package com.cyvirel.app.activities.bill

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * The bill page's sync data: the icons (bill kinds) the page offers.
 */
data class BillModel(
    @SerializedName("icons") val icons: List<BillIconItem>? = null
) : GsonSerialization
