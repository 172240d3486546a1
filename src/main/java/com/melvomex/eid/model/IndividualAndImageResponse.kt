package com.melvomex.eid.model

/** The person's registry record; the names of the province and city are filled in from their codes. */
data class IndividualAndImageResponse(
    val firstName: String? = null,
    val lastName: String? = null,
    val stateCode: Int? = null,
    val cityCode: Int? = null,
    val address: String? = null,
    val postalCode: String? = null,
    val englishFirstName: String? = null,
    val englishLastName: String? = null
) {
    var stateName: String? = null
    var cityName: String? = null
}
