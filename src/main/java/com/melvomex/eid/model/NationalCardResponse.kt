package com.melvomex.eid.model

/** What the server read off the national card. */
data class NationalCardResponse(val nationalCode: String? = null)
