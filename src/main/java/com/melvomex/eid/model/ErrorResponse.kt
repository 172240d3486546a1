package com.melvomex.eid.model

/** The eID server's error body: a code and a message for the user. */
data class ErrorResponse(val code: Int? = null, val message: String? = null)
