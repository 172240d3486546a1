/*
 * Starts the activity class the resolver returns for a fixed code, marks the launch as coming from
 * a deep link and shows it with the push-right transition.
 */
package app.resources5

import android.app.Activity
import android.content.Intent
import app.feature.beta.ActivityNavigator
import app.ui.extensions.startActivityWithOptions
import message.ActionModel
import reflection.ClassResolver

class DeepLinkNavigator : ActivityNavigator {
    override fun navigate(action: ActionModel, activity: Activity, appNavigation: ClassResolver) {
        val intent = Intent(
            activity,
            appNavigation.resolveClass(-1034)
        )
        // Clearing the top reuses an existing instance instead of stacking another copy.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("from-deeplink", true)
        activity.startActivityWithOptions(intent, overridePushRight = true)
    }

    companion object
}
