package toolbarutils

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.resources.DrawableIds
import app.resources15.StringResources
import support.BaseSupportActivity

/**
 * Sets up a page's own toolbar without a menu (the Toolbar of toolbarId in view): its title and
 * the back arrow pointing to the reading start, onBackPressed on a tap. The menu form is
 * appbar.ToolbarHelper.
 */
object ToolbarHelper {

    fun setupToolbar(
        fragment: Fragment,
        view: View,
        toolbarId: Int,
        @StringRes titleResId: Int,
        activity: BaseSupportActivity?,
        onBackPressed: () -> Unit
    ): Toolbar = view.findViewById<Toolbar>(toolbarId).apply {
        title = fragment.getString(titleResId)
        setNavigationIcon(
            if (activity?.languageManager?.isLtr == true) DrawableIds.ic_toolbar_arrow_left
            else DrawableIds.ic_toolbar_arrow_right
        )
        setNavigationContentDescription(StringResources.ap_general_return)
        setNavigationOnClickListener { onBackPressed() }
    }
}
