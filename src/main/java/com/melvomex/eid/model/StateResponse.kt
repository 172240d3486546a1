package com.melvomex.eid.model

/** A province: its code and name. */
data class StateResponse(val code: Int, val name: String = "")
