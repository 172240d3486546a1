package com.melvomex.eid.model

/**
 * Checks that a phone number belongs to a national code (mobile ownership) or validates the sent
 * one-time code; each form fills its own fields.
 */
data class ValidationRequest(
    val nationalCode: String? = null,
    val serviceCode: String? = null,
    val cellNo: String? = null,
    val utId: String? = null,
    val platform: String? = null,
    val phoneNumber: String? = null,
    val uuid: String? = null,
    val otp: String? = null
) {
    var udId: String? = null
}
