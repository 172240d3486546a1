/*
 * Lists five trip kinds. Each is annotated with its own constant name, so Gson reads and writes
 * that exact spelling.
 */
package com.cyvirel.app.mvp.flight.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class TripType : Serializable {
    @SerializedName("DomesticOneWay")
    DomesticOneWay,

    @SerializedName("DomesticTwoWay")
    DomesticTwoWay,

    @SerializedName("InterFlightOneWay")
    InterFlightOneWay,

    @SerializedName("InterFlightTwoWay")
    InterFlightTwoWay,

    @SerializedName("InterFlightMultiWay")
    InterFlightMultiWay
}
