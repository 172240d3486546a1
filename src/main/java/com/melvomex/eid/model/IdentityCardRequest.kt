package com.melvomex.eid.model

/** The identity booklet photo (Base64 JPEG). */
data class IdentityCardRequest(val image: String)
