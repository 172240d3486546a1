/*
 * Tags the intent and a new BalanceRequest with the same source type and attaches the card profile
 * when one is given. It clears that card's OTP timer and then writes the request into the returned
 * intent.
 */
package alvibex

import android.content.Intent
import app.locator.IntentPreparer
import app.wallet3.OtpTimerStore
import com.cyvirel.app.models.profile.balance.BalanceRequest
import ir.welvotra.android.appayment.core.model.CardProfile
import ir.welvotra.android.core.message.domain.model.SourceType

class BalanceIntentPreparer : IntentPreparer {
    override fun prepare(
        intent: Intent,
        otpTimerPrefRepo: OtpTimerStore,
        profile: CardProfile?
    ): Intent {
        intent.putExtra("source_type", SourceType.ACTION_OBMEMEX_REPORT)

        val request = BalanceRequest()
        request.sourceType = SourceType.ACTION_OBMEMEX_REPORT
        profile?.let {
            request.cardProfile = it

            // The key is bankId followed by the card number's last four characters, e.g. bankId 12
            // and a number ending 4321 give "124321".
            val key = StringBuilder()
                .append(profile.bankId).append(
                    if (profile.cardNo.length >= 4) {
                        profile.cardNo.substring(profile.cardNo.length - 4)
                    } else {
                        // A card number under four characters skips only removeTimer; cardProfile
                        // is already set and the request is still written.
                        return@let
                    }
                ).toString()
            otpTimerPrefRepo.removeTimer(key)
        }
        // Runs whether or not profile was null.
        request.putIntoIntent(intent)

        return intent
    }
}
