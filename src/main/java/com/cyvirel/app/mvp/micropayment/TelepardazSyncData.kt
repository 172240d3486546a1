/*
 * Gson model of sync data carrying a text and the withdraw_lira_request_flag flag, compared by
 * value.
 */
package com.cyvirel.app.mvp.micropayment

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class TelepardazSyncData : GsonSerialization {

    /**
     * No constructor sets these vals, so unless reflective deserialization such as Gson's fills
     * them, they remain null.
     */
    @SerializedName("text")
    val text: String? = null

    @SerializedName ("withdraw_lira_request_flag")
    val withdrawLiraRequestFlag : Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelepardazSyncData) return false

        if (text != other.text) return false
        if (withdrawLiraRequestFlag != other.withdrawLiraRequestFlag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (withdrawLiraRequestFlag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TelepardazSyncData(agreementMessage=$text, inquiryWithdrawLiraRequestFlag=$withdrawLiraRequestFlag)"
    }


}
