package com.cyvirel.app.mvp.flight.internationalflight.model

import com.cyvirel.app.internal.GsonSerialization
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.ArrayList
import java.util.Date

/**
 * The outbound date is required and the return date is nullable. Passengers must be a concrete
 * ArrayList.
 */
data class InterFlightLastPaymentData(
    val selectedProposal: InterFlightProposalItem,
    val wentDate: Date,
    val returnDate: Date?,
    val passengers: ArrayList<PassengerInfo>
) : GsonSerialization
