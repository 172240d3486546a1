package com.melvomex.eid.model

/** The enrolment form sent with the certificate request (the sign-CSR page fills it). */
data class SignCsrRequest(
    var englishFirstName: String? = null,
    var englishLastName: String? = null,
    var stateCode: Int? = null,
    var cityCode: Int? = null,
    var csr: String? = null,
    var address: String? = null,
    var homeNumber: String? = null,
    var jobTitle: String? = null,
    var email: String? = null,
    var postalCode: String? = null
)
