/*
 * Runs the logout manager's logout for the given activity when a caller awaits this launcher, and
 * completes once performLogout returns.
 */
package app.resources5

import androidx.fragment.app.FragmentActivity
import app.holder.SuspendingLauncher
import com.cyvirel.app.managers.logout.LogoutAction as LogoutManager

class LogoutAction(
    private val logoutManager: LogoutManager
) : SuspendingLauncher {

    override suspend fun awaitResult(activity: FragmentActivity) {
        logoutManager.performLogout(activity)
    }
}
