package com.cyvirel.app.activities.bill

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * The bill payment menu as the sync service sends it: the icons shown on the bill screen.
 */
data class BillModel(
    @SerializedName("icons")
    val icons: List<BillIconItem>?
) : GsonSerialization
