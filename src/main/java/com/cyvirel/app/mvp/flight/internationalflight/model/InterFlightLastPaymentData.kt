package com.cyvirel.app.mvp.flight.internationalflight.model

import com.cyvirel.app.internal.GsonSerialization
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.ArrayList
import java.util.Date

/**
 * The outbound date is required and the return date is nullable. Passengers must be a concrete
 * ArrayList. A multi-way trip's second and third legs' dates follow the first's.
 */
data class InterFlightLastPaymentData(
    val selectedProposal: InterFlightProposalItem,
    val wentDate: Date,
    val secondWentDate: Date?,
    val thirdWentDate: Date?,
    val returnDate: Date?,
    val passengers: ArrayList<PassengerInfo>
) : GsonSerialization
