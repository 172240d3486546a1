/*
 * Builds and shows a service's popup menu. It inflates a menu resource, then looks up each
 * MenuItemData by id and gives it an icon-prefixed title and a visibility. A click on any item is
 * forwarded to the listener with the item id and the service. The two factory methods supply the
 * favourite and shortcut entries that callers pass in.
 */
package ir.welvotra.android.dashboard.core

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.base.getStringForLocale
import ir.welvotra.android.dashboard.domain.model.Service
import app.resources5.DrawableRes2
import app.resources5.StringResources
import app.resources5.ViewIds

/**
 * The long-press menu of a service: add to favourites, add a home-screen shortcut.
 */
object PopupMenuUtils {

    /** One entry of the service menu: which item of the menu resource, its title, icon and visibility. */
    data class MenuItemData(
        val menuId: Int,
        val titleRes: Int,
        val iconRes: Int,
        val visible: Boolean,
    )

    /**
     * The favourite entry is always visible.
     */
    internal fun createFavoriteMenuItem(): MenuItemData {
        return MenuItemData(
            menuId = ViewIds.addAsFavorite,
            titleRes = StringResources.ap_popup_favorite_title,
            iconRes = DrawableRes2.ic_popup_favorite,
            visible = true,
        )
    }

    /**
     * The caller decides whether the shortcut entry appears.
     */
    internal fun createShortcutMenuItem(visible: Boolean): MenuItemData {
        return MenuItemData(
            menuId = ViewIds.addAsShortcut,
            titleRes = StringResources.ap_shortcut_popup_title,
            iconRes = DrawableRes2.add_to_home,
            visible = visible,
        )
    }

    /**
     * When menuItems is empty, the popup is inflated and returned but never shown, and it gets no
     * click listener.
     */
    internal fun showServiceMenu(
        context: Context,
        service: Service,
        view: View,
        menuRes: Int,
        menuItems: List<MenuItemData>,
        listener: ServiceActionListener,
    ): PopupMenu {
        val popupMenu = PopupMenu(context, view)
        // This must run before the items are applied, since findItem only sees inflated items.
        popupMenu.inflate(menuRes)
        if (menuItems.isNotEmpty()) {
            for (itemData in menuItems) {
                applyMenuItemState(context, popupMenu, itemData)
            }
            popupMenu.setOnMenuItemClickListener {
                onServiceMenuItemSelected(listener, service, it)
            }
            popupMenu.show()
        }
        return popupMenu
    }

    private fun applyMenuItemState(context: Context, menu: PopupMenu?, data: MenuItemData) {
        // The leading asterisk is a placeholder that the image span over index 0 to 1 replaces
        // with the icon, and the two spaces separate icon from title.
        val builder = SpannableStringBuilder("*  " + getStringForLocale(data.titleRes))
        val span = ImageSpan(context, data.iconRes)
        builder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // An id that is missing from the inflated resource yields null, so that entry is skipped
        // without error.
        val menuItem = menu?.menu?.findItem(data.menuId)
        menuItem?.title = builder
        menuItem?.isVisible = data.visible
    }

    private fun onServiceMenuItemSelected(
        listener: ServiceActionListener,
        service: Service,
        menuItem: MenuItem,
    ): Boolean {
        listener.onServiceAction(menuItem.itemId, service)
        // Returning true marks the click as consumed.
        return true
    }
}
