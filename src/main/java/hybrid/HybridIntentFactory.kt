/*
 * Builds the Intent that opens the hybrid screen from an activity, passing the activity name and a
 * help id of zero.
 */
package hybrid

import android.app.Activity
import android.content.Intent
import app.intent.IntentFactory
import com.cyvirel.app.hybrid.HybridFragment

class HybridIntentFactory : IntentFactory {

    override fun createIntent(
        from: Activity,
        activityName: String,
        currentPage: String?
    ): Intent {
        val argBuilder = HybridFragment.HybridArgsBuilder()
            .setHelpId(0)
            .setActivityName(activityName)
        // The current page is set only when one is given; otherwise it stays unset.
        if (currentPage != null) {
            argBuilder.setCurrentPage(currentPage)
        }
        return argBuilder.createIntent(from)
    }
}
