package ir.welvotra.android.core.otp.sender

import android.app.Application
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.models.OtpTrack

/** What sending a registered OTP's code gave. */
sealed class OtpSendResult {
    object Success : OtpSendResult()
    class Failure(val message: String?) : OtpSendResult()
}

interface OtpSender {
    fun send(track: OtpTrack): OtpSendResult
}

/**
 * The sender of a bank flow. The flows' senders (how a bank's code is made and sent) are not in
 * the tree, so every flow answers a failure.
 */
object OtpSenderFactory {
    fun create(flowType: String?, otpRepository: OtpRepository, userPasswordKeeper: OtpCache, app: Application): OtpSender =
        object : OtpSender {
            override fun send(track: OtpTrack): OtpSendResult = OtpSendResult.Failure("no sender for flow $flowType")
        }
}
