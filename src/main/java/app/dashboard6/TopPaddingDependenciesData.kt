/*
 * Groups four of the values HomeUiState also holds (sections, widgets, recent transactions, update
 * notice) so data-class equality compares them together as one unit.
 */
package app.dashboard6

import androidx.compose.runtime.Immutable

@Immutable
data class TopPaddingDependenciesData(
    val sections: List<dashboard.model.DashboardSection>,
    val widgets: List<ir.welvotra.android.core.inbox.domain.model.Widget>,
    val recentTransactions: List<ir.welvotra.android.dashboard.domain.model.RecentTransaction>,
    val updateState: dashboard.model.UpdateNoticeState
)
