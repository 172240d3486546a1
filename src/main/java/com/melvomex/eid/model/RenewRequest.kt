package com.melvomex.eid.model

/** A certificate renewal: the face scan of the session and the new certificate request. */
data class RenewRequest(
    val auditTrailImage: String,
    val csr: String?,
    val lowQualityAuditTrailImage: String,
    val sessionId: String,
    val faceScan: String,
    val traceId: String?
)
