/*
 * Bundles a flight detail view's inputs: a required detail type, plus optional over-info, flight
 * group and related detail, all serialisable through GsonSerialization.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.cyvirel.app.internal.GsonSerialization
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightDetailType as FlightDetailType
import flightdetail.FlightOverInfo

data class InterFlightDetailData(
    val detailType: FlightDetailType,
    val overInfo: FlightOverInfo?,
    val flightGroup: InterFlightGroup?,
    val relatedDetailInfo: InterFlightDetail?
) : GsonSerialization
