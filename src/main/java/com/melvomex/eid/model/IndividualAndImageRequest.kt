package com.melvomex.eid.model

/** The identity booklet's birth date and serial number, to fetch the person's record. */
data class IndividualAndImageRequest(val birthDate: String, val serialNumber: String)
