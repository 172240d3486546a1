package app.sidebar

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import ir.welvotra.android.core.message.domain.model.SourceType

/**
 * The side menu: its action ids, icons and titles come from array resources, and an action id is
 * dispatched to its screen.
 */
interface DrawerManager {
    fun getSideMenuActionIds(context: Context): IntArray

    fun getSideMenuIcons(context: Context): TypedArray

    fun getSideMenuTitles(context: Context): Array<String>

    /** Returns true only when the action was dispatched. */
    fun handleSideMenuAction(actionId: Int?, activity: Activity?, args: String?, sourceType: SourceType?): Boolean

    /** The same dispatch, under the name the deep-link handler uses. */
    fun handleAction(actionId: Int?, activity: Activity?, args: String?, sourceType: SourceType?): Boolean =
        handleSideMenuAction(actionId, activity, args, sourceType)

    /** The same dispatch, under the name the navigation callback uses. */
    fun open(actionId: Int?, activity: Activity?, args: String?, sourceType: SourceType?): Boolean =
        handleSideMenuAction(actionId, activity, args, sourceType)
}
