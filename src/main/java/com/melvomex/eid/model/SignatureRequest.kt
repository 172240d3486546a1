package com.melvomex.eid.model

/** The handwritten signature image (Base64 JPEG). */
data class SignatureRequest(val image: String)
