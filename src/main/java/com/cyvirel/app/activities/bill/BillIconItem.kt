package com.cyvirel.app.activities.bill

import com.google.gson.annotations.SerializedName

/**
 * One icon of the bill menu: its logo (a two-character code for a bundled drawable, "-1" my
 * bills, "-2" phone bills, "-3" other bills, or an image url) and the deep link it opens, which
 * is also shown as its label.
 */
data class BillIconItem(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("deepLink")
    val deepLink: String?
)
