/*
 * Immutable drawer screen state; every field has a default, so DrawerUiState() starts with no
 * items, loading profile and score, and connected.
 */
package app.dashboard.drawer

import dashboard.model.DrawerUpdateApp as DrawerUpdate
import dashboard.model.ProfileState
import dashboard.model.ScoreState
import drawer.DrawerItem

data class DrawerUiState(
    val drawerItems: List<DrawerItem> = emptyList(),
    val profileState: ProfileState = ProfileState.HeaderLoading,
    val scoreState: ScoreState = ScoreState.ScoreLoading,
    val updateApp: DrawerUpdate = DrawerUpdate(),
    val isConnected: Boolean = true,
)
