package com.melvomex.eid.model

/** The eID server's session tokens, kept under "gss_eid_token". */
data class ValidationResponse(val accessToken: String, val refreshToken: String)
