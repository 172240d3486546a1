/*
 * Gson model of sign-up details: QR data, validity time, merchant code and its title, status, and
 * display texts. It has value-based equals, hashCode and toString over all eight properties.
 */
package com.cyvirel.app.mvp.micropayment

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class SignuUpInfo constructor(
    @SerializedName("qr")
    val qrData: String? = null,
    @SerializedName("validTime")
    val validTime: Long? = null,
    @SerializedName("merchantCodeTitle")
    val codeTitle: String? = null,
    @SerializedName("telepardazCode")
    val merchantCode: Int? = null,
    @SerializedName("title")
    val titleText: String? = null,
    @SerializedName("status")
    val signUpStatus: Boolean? = null,
    @SerializedName("notMemDetail")
    val detailText: String? = null,
    @SerializedName("disableDesc")
    val dismissDialogMessage:String? = null
) : GsonSerialization {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignuUpInfo) return false

        if (qrData != other.qrData) return false
        if (validTime != other.validTime) return false
        if (codeTitle != other.codeTitle) return false
        if (merchantCode != other.merchantCode) return false
        if (titleText != other.titleText) return false
        if (signUpStatus != other.signUpStatus) return false
        if (detailText != other.detailText) return false
        if (dismissDialogMessage != other.dismissDialogMessage) return false

        return true
    }

    /**
     * Uses the 31-multiplier fold, with null counted as 0 and Int overflow wrapping. A new
     * property must be added here and in equals alike, so that equal objects keep the same hash.
     */
    override fun hashCode(): Int {
        var result = qrData?.hashCode() ?: 0
        result = 31 * result + (validTime?.hashCode() ?: 0)
        result = 31 * result + (codeTitle?.hashCode() ?: 0)
        result = 31 * result + (merchantCode?.hashCode() ?: 0)
        result = 31 * result + (titleText?.hashCode() ?: 0)
        result = 31 * result + (signUpStatus?.hashCode() ?: 0)
        result = 31 * result + (detailText?.hashCode() ?: 0)
        result = 31 * result + (dismissDialogMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SignuUpInfo(qrData=$qrData, validTime=$validTime, codeTitle=$codeTitle, merchantCode=$merchantCode, titleText=$titleText, signUpStatus=$signUpStatus, detailText=$detailText, dismissDialogMessage=$dismissDialogMessage)"
    }


}
