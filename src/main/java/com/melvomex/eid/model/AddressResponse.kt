package com.melvomex.eid.model

/** The postal address of a postal code. */
data class AddressResponse(val address: String? = null)
