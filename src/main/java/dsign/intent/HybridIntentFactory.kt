/*
 * Builds a generic hybrid page intent for the named activity, optionally opening a given page,
 * with NEW_TASK set.
 */
package dsign.intent

import android.content.Intent

import app.di.PaymentApplication

import app.handler.IntentProvider

import app.hybrid.HybridIntentProvider

import com.cyvirel.app.hybrid.HybridFragment

class HybridIntentFactory : IntentProvider, HybridIntentProvider {
    override fun provideIntent(activityName: String, resId: String?): Intent {
        val builder = HybridFragment.HybridArgsBuilder()
            .setHelpId(0)
            .setActivityName(activityName)
        // A null resId leaves the builder's default current page untouched.
        resId?.let { builder.currentPage = it }
        val intent = builder.createIntent(PaymentApplication.getContext())
        // Assignment replaces, rather than adds to, any flags createIntent set.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }
}
