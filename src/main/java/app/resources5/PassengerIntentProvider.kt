/*
 * Builds the hybrid screen intent for the passenger activity name with help id 0, using the
 * application context rather than a caller's context.
 */
package app.resources5

import android.content.Intent
import app.di.PaymentApplication
import app.holder.IntentProvider
import com.cyvirel.app.hybrid.HybridFragment

class PassengerIntentProvider : IntentProvider {
    override fun createIntent(): Intent {
        return HybridFragment.HybridArgsBuilder()
            .setHelpId(0)
            .setActivityName("passenger")
            .createIntent(PaymentApplication.getContext())
    }
}
