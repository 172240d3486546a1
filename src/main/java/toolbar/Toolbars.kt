package toolbar

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import support.BaseSupportActivity
import toolbarutils.ToolbarHelper

/** The page's toolbar (toolbarutils.ToolbarHelper.setupToolbar, called from the page itself). */
fun Fragment.initToolbar(
    view: View,
    toolbarId: Int,
    @StringRes titleResId: Int,
    activity: BaseSupportActivity?,
    onBackPressed: () -> Unit
): Toolbar = ToolbarHelper.setupToolbar(this, view, toolbarId, titleResId, activity, onBackPressed)
