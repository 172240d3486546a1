package com.melvomex.eid.model

/** What the server read off the national card. */
data class NationalCardResponse(
    val nationalCode: String? = null,
    /** The birth date on the card, Jalali, "yyyy-MM-dd". */
    val birthDate: String? = null,
    val serialNumber: String? = null
)
