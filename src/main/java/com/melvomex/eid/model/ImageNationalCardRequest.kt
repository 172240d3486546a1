package com.melvomex.eid.model

/** Both sides of the national card (Base64 JPEG). */
data class ImageNationalCardRequest(val backImage: String, val frontImage: String)
