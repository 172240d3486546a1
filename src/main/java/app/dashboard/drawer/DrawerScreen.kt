package app.dashboard.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dashboard.model.ProfileState
import ui.theme.colors

/**
 * The home drawer: the profile header (a retry while it failed), the drawer items and, when an
 * update is available, the update entry. Clicks go to the home view model as [DrawerAction2]s.
 */
@Composable
fun DrawerScreen(state: DrawerUiState, onEvent: (DrawerAction2) -> Unit, columnCount: Int) {
    val isDark = isSystemInDarkTheme()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            when (val profile = state.profileState) {
                is ProfileState.HeaderMessage -> DrawerText(profile.title) {
                    onEvent(DrawerAction2.OnProfileClick(profile.deepLink))
                }
                ProfileState.HeaderError -> DrawerText("\u21bb") { onEvent(DrawerAction2.OnRetryProfileClick) }
                else -> Unit
            }
        }
        items(state.drawerItems) { item ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
                    .clickable { onEvent(DrawerAction2.OnClickDrawerItem(item, isDark)) }
                    .padding(16.dp),
            ) {
                Icon(painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(
                    text = if (item is drawer.DrawerItem.ColumnModeItem) "${stringResource(item.titleRes)} ($columnCount)"
                    else stringResource(item.titleRes),
                    color = MaterialTheme.colors.tone51,
                    modifier = Modifier.padding(start = 16.dp),
                )
            }
        }
        if (state.updateApp.hasUpdate) {
            item {
                DrawerText(state.updateApp.currentVersion) {
                    state.updateApp.url?.let { onEvent(DrawerAction2.OnUpdateClick(it)) }
                }
            }
        }
    }
}

@Composable
private fun DrawerText(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        color = MaterialTheme.colors.tone51,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
    )
}
