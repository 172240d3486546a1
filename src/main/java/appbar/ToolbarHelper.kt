package appbar

import android.util.TypedValue
import android.view.View
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.resources.DrawableIds
import app.resources15.StringResources
import support.BaseSupportActivity

/**
 * Sets up a page's own toolbar (the Toolbar of toolbarViewId in view): its title, the back arrow
 * pointing to the reading start (onBack on a tap), and its menu, whose item taps go to
 * clickListener with the item's id. needUpdateImageButtonTint tints the arrow with the theme's
 * primary text colour.
 */
fun ToolbarHelper(
    view: View,
    toolbarViewId: Int,
    @StringRes title: Int,
    activity: BaseSupportActivity?,
    onBack: () -> Unit,
    @MenuRes menuRes: Int,
    needUpdateImageButtonTint: Boolean,
    clickListener: (Int) -> Unit
): Toolbar = view.findViewById<Toolbar>(toolbarViewId).apply {
    setTitle(title)
    setNavigationIcon(
        if (activity?.languageManager?.isLtr == true) DrawableIds.ic_toolbar_arrow_left
        else DrawableIds.ic_toolbar_arrow_right
    )
    setNavigationContentDescription(StringResources.ap_general_return)
    if (needUpdateImageButtonTint) {
        val color = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.textColorPrimary, color, true)) {
            navigationIcon?.setTint(if (color.resourceId != 0) context.getColor(color.resourceId) else color.data)
        }
    }
    setNavigationOnClickListener { onBack() }
    inflateMenu(menuRes)
    setOnMenuItemClickListener {
        clickListener(it.itemId)
        true
    }
}
