package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources14.DrawableIds
import app.resources5.StringResources
import ui.theme.colors
import ui.theme.spacing

/**
 * A page's toolbar: the state's title with a back arrow that calls onNavigationClick, and no
 * action icons.
 */
@Composable
fun AppToolbar(
    toolbarState: SearchState,
    onNavigationClick: () -> Unit,
) {
    OverFlowToolbar(
        toolbarState = toolbarState,
        icons = emptyList(),
        onBackClick = onNavigationClick,
        containerColor = MaterialTheme.colors.tone21,
        navigationIcon = IconData(
            icon = DrawableIds.ic_chevron_left,
            tint = MaterialTheme.colors.tone51,
            contentDescription = stringResource(StringResources.ap_general_return)
        ),
        navigationIconStart = MaterialTheme.spacing.toolbarSpacing
    )
}
