package com.melvomex.eid.model

/** A user's registration data, which prefills the sign-CSR page when the view model holds it. */
data class UserInfo(
    val stateCode: Int? = null,
    val cityCode: Int? = null,
    val stateName: String? = null,
    val cityName: String? = null,
    val address: String? = null,
    val postalCode: String? = null,
    val englishFirstName: String? = null,
    val englishLastName: String? = null,
    val job: String? = null,
    val telNumber: String? = null,
    val email: String? = null
)
