package com.melvomex.eid.model

/** The renewed certificate (PEM body) and its trace id. */
data class RenewResponse(val csr: String? = null, val traceId: String? = null)
