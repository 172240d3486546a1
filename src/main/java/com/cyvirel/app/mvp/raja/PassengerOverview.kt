package com.cyvirel.app.mvp.raja

import com.google.gson.annotations.SerializedName

/**
 * One passenger of a train reservation's summary, as the server sends it back: the identity
 * numbers it checked and the personal details the purchase request carries.
 */
data class PassengerOverview(
    @SerializedName("ssn") var ssn: Long? = null,
    @SerializedName("sno") var serialNo: Long? = null,
    @SerializedName("ism") var isMale: Boolean = false,
    @SerializedName("pno") var passportNo: String? = null,
    @SerializedName("pinf") var personalInfo: RajaPersonalInfoModel? = null
)
