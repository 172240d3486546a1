package com.shared.app.core

import android.app.Activity
import android.content.Context
import app.sidebar.DrawerManager
import ir.welvotra.android.core.message.domain.model.SourceType
import model.SidebarItem

/**
 * The older home's side drawer over the app's side-menu entries (titles, icons, action ids), as the
 * older main screen builds its drawer; a tapped row runs its action.
 */
class HomeView(private val drawerManager: DrawerManager) {

    private var actionIds: IntArray = IntArray(0)

    fun getDrawerItems(context: Context): List<SidebarItem> {
        val titles = drawerManager.getSideMenuTitles(context)
        val icons = drawerManager.getSideMenuIcons(context)
        actionIds = drawerManager.getSideMenuActionIds(context)
        val items = ArrayList<SidebarItem>()
        for (i in titles.indices) {
            items.add(SidebarItem(titles[i], icons.getResourceId(i, -1), actionIds[i]))
        }
        icons.recycle()
        return items
    }

    /** The row's action; a row past the entries does nothing. */
    fun onDrawerItemClick(activity: Activity, position: Int, sourceType: SourceType): Boolean {
        val actionId = actionIds.getOrNull(position) ?: return false
        return drawerManager.handleSideMenuAction(actionId, activity, null, sourceType)
    }
}
