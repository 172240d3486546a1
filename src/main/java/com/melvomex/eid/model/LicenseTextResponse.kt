package com.melvomex.eid.model

/** The face-scan SDK's licence as the server hands it out. */
data class LicenseTextResponse(val licenseText: String? = null)
