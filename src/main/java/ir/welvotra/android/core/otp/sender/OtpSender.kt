package ir.welvotra.android.core.otp.sender

import android.app.Application
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.Provider

/** What sending a registered OTP's code gave. */
sealed class OtpSendResult {
    object Success : OtpSendResult()
    class Failure(val message: String?) : OtpSendResult()
}

interface OtpSender {
    fun send(track: OtpTrack): OtpSendResult

    /** Checks the activation code the bank sent for its OTP; with no sender it can't be checked (Failed). */
    fun verify(code: String, bank: Bank): OtpResult = OtpResult.Failed
}

/** What checking an activation code gave: Failed when it could not be checked. */
enum class OtpResult { Verified, Invalid, Activated, Failed }

/**
 * The sender of a bank flow. The flows' senders (how a bank's code is made and sent) are not in
 * the tree, so every flow answers a failure.
 */
object OtpSenderFactory {
    fun create(flowType: String?, otpRepository: OtpRepository, userPasswordKeeper: OtpCache, app: Application): OtpSender =
        object : OtpSender {
            override fun send(track: OtpTrack): OtpSendResult = OtpSendResult.Failure("no sender for flow $flowType")
        }

    /** The sender of a bank's provider (the activation pages name it by provider): none is in the tree either. */
    fun create(provider: Provider, otpRepository: OtpRepository, userPasswordKeeper: OtpCache, app: Application): OtpSender =
        create(provider.name, otpRepository, userPasswordKeeper, app)
}
