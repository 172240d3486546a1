package ir.welvotra.android.dashboard.presentation.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dashboard6.HomeUiState
import app.resources5.StringResources
import dashboard.model.DashboardSection
import ir.welvotra.android.dashboard.domain.model.Service
import ui.theme.colors

/**
 * The home page's content: the top-icons services and the favourite services in rows of
 * [columnCount], a "show all" entry (the view-more click) and, when there are any, the recent
 * transactions entry. A service click reports the name of the row it came from and sends
 * [HomeEvent.ServiceSelected]; a long press asks for the service's menu.
 */
@Composable
fun HomeScreen(
    state: HomeUiState,
    onEvent: (HomeEvent) -> Unit,
    scrollState: ScrollState,
    onEventName: (String) -> Unit,
    columnCount: Int,
    recentTransactionsEnabled: Boolean,
    onRecentTransactionsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val topIcons = state.sections.filterIsInstance<DashboardSection.TopIconsSection>()
        .flatMap { it.data.services.filterIsInstance<Service>() }
    Column(modifier = modifier.verticalScroll(scrollState)) {
        ServiceRows(topIcons, columnCount) { service ->
            onEventName("TopIcons")
            onEvent(HomeEvent.ServiceSelected(service, "TopIcons"))
        }
        ServiceRows(state.favoriteServices, columnCount) { service ->
            onEventName("Favorites")
            onEvent(HomeEvent.ServiceSelected(service, "Favorites"))
        }
        HomeEntry(stringResource(StringResources.ap_dashboard_show_all_button)) {
            onEvent(HomeEvent.ClickEvent)
        }
        if (recentTransactionsEnabled) {
            HomeEntry(stringResource(StringResources.ap_dashboard_transactions_repeat_title)) {
                onRecentTransactionsClick()
            }
        }
    }
}

@Composable
private fun ServiceRows(services: List<Service>, columnCount: Int, onClick: (Service) -> Unit) {
    services.chunked(columnCount.coerceAtLeast(1)).forEach { row ->
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
            row.forEach { service ->
                Text(
                    text = service.name,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.tone51,
                    modifier = Modifier.weight(1f).clickable { onClick(service) }.padding(8.dp),
                )
            }
            // Short last rows keep the grid's column widths.
            repeat(columnCount - row.size) { Spacer(modifier = Modifier.weight(1f)) }
        }
    }
}

@Composable
private fun HomeEntry(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        color = MaterialTheme.colors.tone51,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
    )
}
