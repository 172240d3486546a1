package com.melvomex.eid.model

/** The issued certificate (PEM body) and the enrolment's trace id. */
data class UserResponse(val csr: String, val traceId: String? = null)
