package com.melvomex.eid.model

/** The answer to a validated one-time code: the ownership token and, for a known user, session tokens. */
data class ValidationV2Response(
    val shahkarToken: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null
)
