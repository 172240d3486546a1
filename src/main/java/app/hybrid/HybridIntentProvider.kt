package app.hybrid

import android.content.Intent

/**
 * Makes the intent that opens a hybrid (web) page: the page's activity name and, when given, the
 * page to open inside it.
 */
interface HybridIntentProvider {
    fun provideIntent(activityName: String, resId: String?): Intent
}
