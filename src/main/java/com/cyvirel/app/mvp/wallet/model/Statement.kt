/*
 * Holds one wallet statement entry read through Gson, with the JSON key "track" mapped to
 * referenceCode, and picks a title string resource from its numeric type.
 */
package com.cyvirel.app.mvp.wallet.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.app.R

data class Statement(
        var type: Int?,
        var amount: String?,
        var desc: String?,
        var date: String?,
        @SerializedName("track") var referenceCode: String?,
        var dateLong: Long?
) {

    override fun toString(): String{
        return "Statement(type=${this.type}, amount=${this.amount}, desc=${this.desc}, date=${this.date}, referenceCode=${this.referenceCode}, dateLong=${this.dateLong})"
    }

    /**
     * A type of 0 gives settle and 1 gives withdraw; any other value, including null, gives the
     * unknown-status title.
     */
    fun getTitleResourceId(): Int {
        return if (type == 0) {
            R.string.settle
        } else if (type == 1) {
            R.string.withdraw
        } else {
            R.string.title_report_status_unknown
        }
    }
}
