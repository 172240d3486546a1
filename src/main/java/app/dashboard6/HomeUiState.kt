package app.dashboard6

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import app.dashboard.drawer.DrawerUiState
import core.transaction.domain.model.Transaction
import dashboard.model.HomeContent
import dashboard.model.UpdateNoticeState

/**
 * Compose treats this state as stable, so its lists and maps must not be mutated after
 * construction. columnCount has no default and must always be supplied.
 */
@Immutable
data class HomeUiState(
    val sections: List<dashboard.model.HomeContent> = emptyList(),
    val sectionTopPaddingMap: Map<String, Dp> = emptyMap(),
    val favoriteServices: List<SimpleFavoriteService> = emptyList(),
    val widgets: List<HomeContent.WidgetCard.Widget> = emptyList(),
    val recentTransactions: List<Transaction> = emptyList(),
    val updateState: UpdateNoticeState = UpdateNoticeState(),
    val bannersWrapperMap: Map<String, dashboard.compose.banner.wrapper.BannersWrapper> = emptyMap(),
    val bannerScreenRatioMap: Map<String, Float> = emptyMap(),
    val drawerState: DrawerUiState = DrawerUiState(),
    val columnCount: Int,
    val loading: Boolean = false,
    val isConnected: Boolean = true
)
