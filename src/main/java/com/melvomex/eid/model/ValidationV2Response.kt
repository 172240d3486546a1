package com.melvomex.eid.model

/** The answer to a validated one-time code: the ownership token and, for a known user, session tokens. */
data class ValidationV2Response(
    val shahkarToken: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val extraData: ExtraData? = null
) {
    /** What the server already holds for this user; when all is there the enrolment skips its capture pages. */
    data class ExtraData(
        val hasSignaturePhoto: Boolean? = null,
        val hasIdentityCardPhoto: Boolean? = null,
        val civilRegistrationInquiry: Boolean? = null,
        val hasNationalCardPhoto: Boolean? = null,
        val shahkarInquiry: Boolean? = null
    )
}
