package com.melvomex.eid.model

/** The enrolment form sent with the certificate request. */
data class SignCsrRequest(
    var englishFirstName: String? = null,
    var englishLastName: String? = null,
    var stateCode: Int? = null,
    var cityCode: Int? = null,
    var csr: String? = null
)
