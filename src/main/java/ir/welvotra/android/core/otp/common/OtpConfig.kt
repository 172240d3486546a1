package ir.welvotra.android.core.otp.common

import android.content.Context
import ir.welvotra.android.core.otp.models.Bank

/**
 * The OTP settings the module syncs (read with Gson from the sync's content): the code's length
 * and life, and the banks. Only the members the pages read; the synced form itself is not in the
 * tree.
 */
class OtpConfig(
    val codeDuration: Int = 0,
    val codeLength: Int = 0,
    val banks: List<Bank>? = null
)

/** The config's banks as the pages list them. */
object BankMapper {
    fun map(config: OtpConfig, context: Context): List<Bank> = config.banks.orEmpty()
}
