/*
 * Builds the intent that opens the hybrid page for digital signing for the named activity, titled
 * with the digital-sign string and with native back handling.
 */
package dsign.intent

import android.content.Intent

import app.base.getString

import app.di.PaymentApplication

import app.handler.ShortIntentProvider

import app.resources3.StringResourceIds

import com.cyvirel.app.hybrid.HybridFragment

class DigitalSignIntentFactory : ShortIntentProvider {
    override fun provideIntent(activityName: String): Intent {
        val intent = HybridFragment.HybridArgsBuilder()
            .setHelpId(0)
            .setPageTitle(getString(StringResourceIds.ap_digital_sign_title))
            .setNativeBackPress(true)
            .setActivityName(activityName)
            .createIntent(PaymentApplication.getContext())
        // Assigning replaces any flags the builder set; NEW_TASK lets the intent start outside an
        // activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }
}
