/*
 * Base for support fragments that sets up a toolbar with a title, a direction-aware back arrow,
 * the support menu and click handlers. setupApToolbar inflates the menu and lets the activity
 * prepare it. It can also route item clicks to the activity and move the info and question items
 * to the overflow. The lifecycle hooks ask the activity to rebuild its options menu and register
 * or unregister this fragment with a BaseSupportActivity.
 */
package app.support

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources15.StringResources
import app.resources15.ViewIds
import app.resources14.MessageDialog
import support.BaseSupportActivity

abstract class SupportToolbarFragment :
    MessageDialog() {
    fun setupApToolbar(
        view: View,
        toolbarId: Int,
        title: Int,
        activity: BaseSupportActivity?,
        onBackPressed: () -> Unit,
        handleSupportItemsListener: Boolean = true,
        hideSupportItems: Boolean = true,
    ): Toolbar {
        val toolbar = view.findViewById<Toolbar>(toolbarId)
        toolbar.setTitle(title)
        // The left arrow is used only when the activity reports left-to-right, and a null activity
        // or language manager gives the right arrow.
        val arrowIcon =
            if (activity
                    ?.languageManager
                    ?.isLtr == true
            ) {
                DrawableIds.ic_toolbar_arrow_left
            } else {
                DrawableIds.ic_toolbar_arrow_right
            }
        toolbar.setNavigationIcon(arrowIcon)
        toolbar.setNavigationContentDescription(StringResources.ap_general_return)
        toolbar.inflateMenu(MenuIds.support_menu)
        activity?.onPrepareOptionsMenu(toolbar.menu)
        if (handleSupportItemsListener) {
            toolbar.setOnMenuItemClickListener {
                // Clicks go to the activity, and with no activity the click is reported unhandled.
                activity?.onOptionsItemSelected(
                    it,
                ) ?: false
            }
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (hideSupportItems) {
            // Both ids must exist in the inflated support menu, since the result of findItem is
            // used without a null check.
            intArrayOf(ViewIds.item_info, ViewIds.item_question).forEach {
                toolbar.menu
                    .findItem(it)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            }
        }

        return toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.invalidateOptionsMenu()
    }

    override fun onDetach() {
        super.onDetach()
        (activity as? BaseSupportActivity)?.registerFragmentActivity(activity, this)
        activity?.invalidateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseSupportActivity)?.unregisterFragmentActivity(activity, this)
    }
}
