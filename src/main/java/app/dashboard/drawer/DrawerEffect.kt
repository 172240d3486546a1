package app.dashboard.drawer

import ir.welvotra.android.dashboard.domain.model.InviteCode

/**
 * One-shot effects of the home drawer, sent by the drawer delegate and handled by the home page.
 */
sealed interface DrawerEffect {
    data class OpenDrawerItem(val itemId: Int) : DrawerEffect
    data class ShowItemDetails(val item: InviteCode) : DrawerEffect
    data class ShowInviteCodeError(val message: String) : DrawerEffect
    data class ShowColumnModeToast(val columnCount: Int) : DrawerEffect
    object RefreshHome : DrawerEffect
    object ToggleDrawer : DrawerEffect
}
