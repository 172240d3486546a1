package com.melvomex.eid.model

/** A city of a province: its code, name and its province's code. */
data class CityResponse(val code: Int, val name: String = "", val stateCode: Int? = null)
