package com.melvomex.eid.model

/** A city of a province: its code and name. */
data class CityResponse(val code: Int, val name: String? = null)
