/*
 * Bundles the chosen proposal, its travel dates and its passengers into one Gson-serializable
 * record. Only the first outbound date is required; the second, third and return dates may be
 * null.
 */
package ir.welvotra.android.interflight.domain.model

import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo as PassengerInfoTab
import java.util.ArrayList
import java.util.Date

data class IFLastPaymentData(
        val selectedProposal: InterFlightProposalItem,
        val firstWentDate: Date,
        val secondWentDate: Date?,
        val thirdWentDate: Date?,
        val returnDate: Date?,
        val passengers: ArrayList<PassengerInfoTab>
) : GsonSerialization
