package com.melvomex.eid.model

/** A face scan to match against the card photo (3D-2D) or a stored scan (3D-3D). */
data class Match3d2dRequest(
    val auditTrailImage: String,
    val lowQualityAuditTrailImage: String,
    val sessionId: String,
    val faceScan: String
)
