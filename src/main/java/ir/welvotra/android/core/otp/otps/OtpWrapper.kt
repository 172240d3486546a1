package ir.welvotra.android.core.otp.otps

import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.OtpType

/**
 * One row of the OTP list: a registered OTP (its stored track), the app's saved card with the
 * same bin and last four digits if there is one, and whether the row is open. How a bank makes its
 * codes is not in the tree, so no code is shown (pass1/pass2 stay null, nothing is refreshed) and
 * the timer keeps its own duration (-1).
 */
class OtpWrapper(
    val track: OtpTrack,
    val cardDetails: UserCard?
) {
    /** The card as stored with the OTP: its last four digits and its bin, the bank's code. */
    class Card(val number: String?, val bankCode: String)

    val card = Card(track.last4, track.bin.orEmpty())
    val isCardNumberShown get() = track.last4 != null
    val isCustomerBased get() = track.flowType == Bank.FlowType.CustomerBase.id
    val isNeshan get() = track.otpType == OtpType.NESHAAN.id
    val pass1: String? = null
    val pass2: String? = null
    val totalSeconds = -1
    val isRefreshable = false
    var isExpanded = false
}

