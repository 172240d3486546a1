/*
 * Forwards each dispatched id and activity to the drawer manager's open call, passing null for its
 * two remaining arguments.
 */
package app.resources5

import android.app.Activity
import app.holder.ActivityCallback
import app.sidebar.DrawerManager

class DrawerAction2(
    private val drawerManager: DrawerManager
) : ActivityCallback {
    override fun dispatch(id: Int, activity: Activity) {
        drawerManager.open(id, activity, null, null)
    }
}
