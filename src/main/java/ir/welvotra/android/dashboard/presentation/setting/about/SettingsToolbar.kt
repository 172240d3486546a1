package ir.welvotra.android.dashboard.presentation.setting.about

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources14.DrawableIds
import app.resources5.StringResources
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.SearchState
import ui.theme.colors
import ui.theme.spacing

/**
 * The settings pages' toolbar: the state's title with a back arrow and no action icons.
 */
@Composable
fun SettingsToolbar(
    toolbarState: SearchState,
    onBackClick: () -> Unit,
) {
    OverFlowToolbar(
        toolbarState = toolbarState,
        icons = emptyList(),
        onBackClick = onBackClick,
        containerColor = MaterialTheme.colors.tone21,
        navigationIcon = IconData(
            icon = DrawableIds.ic_chevron_left,
            tint = MaterialTheme.colors.tone51,
            contentDescription = stringResource(StringResources.ap_general_return)
        ),
        navigationIconStart = MaterialTheme.spacing.toolbarSpacing
    )
}
