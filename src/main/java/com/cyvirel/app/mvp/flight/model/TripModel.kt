/*
 * Keeps the flight search form state, with trip type, dates, airports and one error message per
 * field, serializable through Gson keys equal to the property names and through Java Serializable.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import com.cyvirel.app.models.persistent.flight.Airport

/**
 * Every property has a default, so TripModel() gives a DomesticOneWay trip with no dates, airports
 * or errors. Domestic and international airports sit in separate fields, and this class never
 * picks between them by tripType.
 */
class TripModel(
    @SerializedName("tripType")
    var tripType: TripType = TripType.DomesticOneWay,
    @SerializedName("moveDate")
    var moveDate: Date? = null,
    @SerializedName("returnDate")
    var returnDate: Date? = null,
    @SerializedName("originInterFlight")
    var originInterFlight: Airport? = null,
    @SerializedName("destinationInterFlight")
    var destinationInterFlight: Airport? = null,
    @SerializedName("originDomesticFlight")
    var originDomesticFlight: Airport? = null,
    @SerializedName("destinationDomesticFlight")
    var destinationDomesticFlight: Airport? = null,
    @SerializedName("originErrorMessage")
    var originErrorMessage: String? = null,
    @SerializedName("destinationErrorMessage")
    var destinationErrorMessage: String? = null,
    @SerializedName("moveDateErrorMessage")
    var moveDateErrorMessage: String? = null,
    @SerializedName("returnDateErrorMessage")
    var returnDateErrorMessage: String? = null
) : Serializable
