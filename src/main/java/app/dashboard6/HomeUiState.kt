/*
 * Bundles everything the dashboard home screen draws into one immutable value: sections,
 * per-section top padding and banner maps keyed by string, favorite services, widgets, recent
 * transactions, update notice, drawer state and status flags.
 */
package app.dashboard6

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import app.dashboard.drawer.DrawerUiState
import dashboard.model.BannerItem
import dashboard.model.DashboardSection
import dashboard.model.UpdateNoticeState
import ir.welvotra.android.core.inbox.domain.model.Widget
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.Service

@Immutable
data class HomeUiState(
    val sections: List<DashboardSection> = emptyList(),
    val sectionTopPaddingMap: Map<String, Dp> = emptyMap(),
    val favoriteServices: List<Service> = emptyList(),
    val widgets: List<Widget> = emptyList(),
    val recentTransactions: List<RecentTransaction> = emptyList(),
    val updateState: UpdateNoticeState = UpdateNoticeState(),
    val bannersWrapperMap: Map<String, List<BannerItem>> = emptyMap(),
    val bannerScreenRatioMap: Map<String, Pair<String, String>> = emptyMap(),
    val drawerState: DrawerUiState = DrawerUiState(),
    val columnCount: Int,
    val loading: Boolean = false,
    val isConnected: Boolean = true
)
