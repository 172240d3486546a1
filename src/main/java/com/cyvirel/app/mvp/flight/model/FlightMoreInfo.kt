/*
 * Gson maps the JSON keys "ser", "fln" and "pnr" onto these three non-null string fields.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName

data class FlightMoreInfo(
    @field:SerializedName("ser") val serial: String,
    @field:SerializedName("fln") val flightNumber: String,
    @field:SerializedName("pnr") val pnr: String)
