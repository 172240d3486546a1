package com.melvomex.eid.model

/** A face-scan session token. */
data class SessionTokenResponse(val sessionToken: String)
