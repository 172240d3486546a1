package com.cyvirel.app.hybrid

import com.google.gson.annotations.SerializedName

/** The "add" data of a hybrid tourism page that takes only the trip's business ("domestic" or ""). */
data class HybridParam(@SerializedName("type") val type: String)
