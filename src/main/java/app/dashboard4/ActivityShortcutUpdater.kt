/*
 * Answers an activity prompt by starting an update through the service actions with that activity.
 */
package app.dashboard4

import androidx.fragment.app.FragmentActivity
import app.dashboard2.ServiceActions

internal class ActivityShortcutUpdater(private val shortcutManager: ServiceActions) : ActivityPrompt {
    override suspend fun prompt(activity: FragmentActivity) {
        shortcutManager.startUpdate(activity)
    }
}
