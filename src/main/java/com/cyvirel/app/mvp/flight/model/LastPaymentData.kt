/*
 * Holds the chosen outbound and optional return flights, their dates and the passenger list as a
 * Gson-mapped record whose JSON keys match the property names.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.ArrayList
import java.util.Date
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem

/**
 * The return flight and return date are both nullable, and nothing in this class requires them to
 * be set together.
 */
data class LastPaymentData(
    @SerializedName("selectedWentFlight") val selectedWentFlight: FlightSearchItem,
    @SerializedName("selectedReturnFlight") val selectedReturnFlight: FlightSearchItem?,
    @SerializedName("wentDate") val wentDate: Date,
    @SerializedName("returnDate") val returnDate: Date?,
    @SerializedName("passengers") val passengers: ArrayList<PassengerInfo>
) :GsonSerialization
