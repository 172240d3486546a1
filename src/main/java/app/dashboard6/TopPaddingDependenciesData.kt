package app.dashboard6

import androidx.compose.runtime.Immutable

/**
 * Equality compares all four HomeUiState-typed values together.
 */
@Immutable
data class TopPaddingDependenciesData(
    val sections: List<dashboard.model.HomeContent>,
    val widgets: List<dashboard.model.HomeContent.WidgetCard.Widget>,
    val recentTransactions: List<core.transaction.domain.model.Transaction>,
    val updateState: dashboard.model.UpdateNoticeState
)
