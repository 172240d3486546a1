package app.locator

import android.content.Intent
import app.wallet3.OtpTimerStore
import ir.welvotra.android.appayment.core.model.CardProfile

/**
 * Fills an intent with the request a screen opens with (set once through DependencyLocator).
 */
interface IntentPreparer {
    fun prepare(intent: Intent, otpTimerPrefRepo: OtpTimerStore, profile: CardProfile?): Intent
}
