package ir.welvotra.android.apdashboard.presentation.drawer

/** The older dashboard's drawer entries, in their order. */
object DrawerItemFactory {

    /** The credit entry is listed only while the user's Apsan credit is active. */
    @JvmStatic
    fun getDrawerItems(dark: Boolean, isApsanCreditActive: Boolean): List<DrawerItem> {
        val items = mutableListOf<DrawerItem>(
            DrawerItem.AppItem(drawer.DrawerItem.TransactionsItem(dark), drawer.DrawerItem.ID_TRANSACTION_LIST),
            DrawerItem.AppItem(drawer.DrawerItem.InboxItem(dark), drawer.DrawerItem.ID_INBOX),
        )
        if (isApsanCreditActive) {
            items.add(DrawerItem.SppApsanCreditItem(dark))
        }
        items.add(DrawerItem.SppRegisterationItem(dark))
        items.add(DrawerItem.ThemeItem(dark))
        items.add(DrawerItem.AppItem(drawer.DrawerItem.SettingsItem(dark), drawer.DrawerItem.ID_SETTINGS))
        items.add(DrawerItem.AppItem(drawer.DrawerItem.HelpItem(dark), drawer.DrawerItem.ID_HELP))
        items.add(DrawerItem.AppItem(drawer.DrawerItem.ChatItem(dark), drawer.DrawerItem.ID_CHAT))
        items.add(DrawerItem.AppItem(drawer.DrawerItem.AboutItem(dark), drawer.DrawerItem.ID_ABOUT))
        return items
    }
}
