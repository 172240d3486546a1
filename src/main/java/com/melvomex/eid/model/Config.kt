package com.melvomex.eid.model

/** How the host app sets up the eID SDK: its licence and, when known, the user's phone number. */
data class Config(val license: String? = null, val phoneNumber: String? = null)
