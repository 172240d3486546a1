/*
 * Defines the closed set of drawer actions. Some are bare signals, and others carry a theme flag,
 * a URL, a deeplink or the clicked DrawerItem. Because the interface is sealed, a when over it can
 * be exhaustive without an else.
 */
package app.dashboard.drawer

import drawer.DrawerItem

sealed interface DrawerAction2 {
    data object OnFetchProfileData : DrawerAction2
    data object OnFetchScoreData : DrawerAction2
    data class OnThemeToggle(val isDarkTheme: Boolean) : DrawerAction2
    data class OnUpdateClick(val url: String) : DrawerAction2
    data class OnClickDrawerItem(val item: DrawerItem, val isDark: Boolean) : DrawerAction2

    data class OnKycClick(val deeplink: String) : DrawerAction2
    data class OnProfileClick(val deeplink: String) : DrawerAction2
    data object OnRetryProfileClick : DrawerAction2
    data object OnRetryScoreClick : DrawerAction2


    /**
     * Carries which optional drawer items to enable and the starting theme.
     */
    data class InitializeDrawer(
        val chatItemEnabled: Boolean,
        val infoItemEnabled: Boolean,
        val isDarkTheme: Boolean
    ) : DrawerAction2
}
