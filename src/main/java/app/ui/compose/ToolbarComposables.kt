/*
 * Builds a set of toolbar samples, each exposed as a public @Composable () -> Unit value whose
 * body only calls a private composable, so a caller can store or pass a sample as a value and
 * render it by invoking it inside a composition. Most samples build a list of IconData actions and
 * pass it to OverFlowToolbar along with state from rememberToolbarState. The first sample renders
 * a single ApIcon, and the two search icons render a bare material3 Icon. Every toolbar sample
 * uses the same frame: a tone21 container, a chevron-left navigation icon tinted tone51 and
 * described by ap_general_return, and the theme's toolbarSpacing as its start inset.
 */
package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources14.DrawableIds
import app.resources14.StringResources
import ui.theme.colors
import ui.theme.spacing

/**
 * Lambda-to-composable pairs for the toolbar samples.
 */
object ToolbarComposables {

    // ── Overflow button ──
    val overflowMenuLambda: @Composable () -> Unit = { overflowMenuContent() }
    /**
     * Renders only the overflow glyph as a 24dp ApIcon with autoMirrored set to false, so it is
     * not flipped in right-to-left layouts. Its description comes from stringResource, which can
     * only be resolved during composition.
     */
    @Composable
    private fun overflowMenuContent() {
        ApIcon(
            icon = DrawableIds.ic_more_vert,
            tint = MaterialTheme.colors.tone51,
            iconSize = 24.dp,
            contentDescription = stringResource(StringResources.abc_action_menu_overflow_description),
            autoMirrored = false
        )
    }

    // ── Three icons: Share, Call, DateRange — dark mode ───────────────────────
    val shareCallDateLambda: @Composable () -> Unit = { shareCallDateContent() }
    /**
     * Shows that each action can carry its own size: the three icons step down from 48dp to 36dp
     * to 24dp, and all use the tone51 tint.
     */
    @Composable
    private fun shareCallDateContent() {
        // The list is not wrapped in remember, so it is rebuilt on every recomposition of this
        // function.
        val actions = listOf(
            IconData(Icons.Default.Share, onClick = { }, tint = MaterialTheme.colors.tone51,
                contentDescription = "Share", iconSize = 48.dp),
            IconData(Icons.Default.Call, onClick = { }, tint = MaterialTheme.colors.tone51,
                contentDescription = "Call", iconSize = 36.dp),
            IconData(Icons.Default.DateRange, onClick = { }, tint = MaterialTheme.colors.tone51,
                contentDescription = "Date", iconSize = 24.dp)
        )
        // Only the title and the actions differ from the other toolbar samples; search is left at
        // rememberToolbarState's default.
        OverFlowToolbar(
            toolbarState = rememberToolbarState(initialTitle = "Dark Overflow"),
            icons = actions,
            onBackClick = { },
            containerColor = MaterialTheme.colors.tone21,
            navigationIcon = IconData(
                icon = DrawableIds.ic_chevron_left,
                tint = MaterialTheme.colors.tone51,
                contentDescription = stringResource(StringResources.ap_general_return)
            ),
            navigationIconStart = MaterialTheme.spacing.toolbarSpacing
        )
    }

    // ── Settings + Close with search enabled ──────────────────────────────────
    val settingsCloseLambda: @Composable () -> Unit = { settingsCloseContent() }
    /**
     * Starts with search switched on through showSearch. Neither action sets iconSize, so both
     * take IconData's default size.
     */
    @Composable
    private fun settingsCloseContent() {
        val actions = listOf(
            IconData(Icons.Default.Settings, onClick = { }, tint = MaterialTheme.colors.tone51,
                contentDescription = "Setting"),
            IconData(Icons.Default.Close, onClick = { }, tint = MaterialTheme.colors.tone51,
                contentDescription = "Close")
        )
        // The title is a literal string, not a string resource like the navigation icon's
        // description.
        OverFlowToolbar(
            toolbarState = rememberToolbarState(
                initialTitle = "آماده برای سرچ",
                showSearch = true
            ),
            icons = actions,
            onBackClick = { },
            containerColor = MaterialTheme.colors.tone21,
            navigationIcon = IconData(
                icon = DrawableIds.ic_chevron_left,
                tint = MaterialTheme.colors.tone51,
                contentDescription = stringResource(StringResources.ap_general_return)
            ),
            navigationIconStart = MaterialTheme.spacing.toolbarSpacing
        )
    }

    // ── Search collapse arrow icon ─────────────────────────────────────────────
    val searchCollapseIconLambda: @Composable () -> Unit = { searchCollapseIconContent() }

    /**
     * The collapse arrow uses the auto-mirrored ArrowBack, which Compose flips in right-to-left
     * layouts so that it keeps pointing toward the start edge. Modifier.size fixes it at 24dp.
     */
    @Composable
    private fun searchCollapseIconContent() {
        // No tint is passed, so the material3 Icon draws in the LocalContentColor of wherever this
        // lambda is placed.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(StringResources.ap_dashboard_toolbar_search_collapse_description),
            modifier = Modifier.size(24.dp)
        )
    }

    // ── Close icon shown inside search field to clear text ────────────────────
    val clearTextIconLambda: @Composable () -> Unit = { clearTextIconContent() }

    /**
     * Unlike the collapse arrow, this Close icon sets no size modifier and is not auto-mirrored.
     * It keeps Icon's default sizing and the same orientation in both layout directions, and its
     * colour also follows LocalContentColor.
     */
    @Composable
    private fun clearTextIconContent() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(StringResources.searchview_clear_text_content_description)
        )
    }

    // ── Inline icons ──────────────────────────────────────────────────────────
    val inlineIconsLambda: @Composable () -> Unit = { inlineIconsContent() }
    /**
     * Three actions, with rememberToolbarState given tabIndex 3 besides the title; the remaining
     * state arguments keep their defaults.
     */
    @Composable
    private fun inlineIconsContent() {
        val actions = listOf(
            IconData(Icons.Default.Search, onClick = { }, tint = MaterialTheme.colors.tone51,
                contentDescription = "Search"),
            IconData(Icons.Default.Close, onClick = { }, tint = MaterialTheme.colors.tone51,
                contentDescription = "Close"),
            IconData(Icons.Default.Settings, onClick = { }, tint = MaterialTheme.colors.tone51,
                contentDescription = "Setting")
        )
        OverFlowToolbar(
            toolbarState = rememberToolbarState(
                tabIndex = 3,
                initialTitle = "Inline Icons"
            ),
            icons = actions,
            onBackClick = { },
            containerColor = MaterialTheme.colors.tone21,
            navigationIcon = IconData(
                icon = DrawableIds.ic_chevron_left,
                tint = MaterialTheme.colors.tone51,
                contentDescription = stringResource(StringResources.ap_general_return)
            ),
            navigationIconStart = MaterialTheme.spacing.toolbarSpacing
        )
    }

    // ── Four icons: Share, Build, Send, Call ──────────────────────────────────
    val actionsMenuLambda: @Composable () -> Unit = { actionsMenuContent() }
    /**
     * The longest action list in these samples, with four icons. Send uses the auto-mirrored
     * variant, so it flips in right-to-left layouts while Share, Build and Call do not.
     */
    @Composable
    private fun actionsMenuContent() {
        val actions = listOf(
            IconData(Icons.Default.Share, onClick = { }, tint = MaterialTheme.colors.tone51, contentDescription = "Share"),
            IconData(Icons.Default.Build, onClick = { }, tint = MaterialTheme.colors.tone51, contentDescription = "Build"),
            IconData(Icons.AutoMirrored.Filled.Send, onClick = { }, tint = MaterialTheme.colors.tone51, contentDescription = "Send"),
            IconData(Icons.Default.Call, onClick = { }, tint = MaterialTheme.colors.tone51, contentDescription = "Call")
        )
        // Passes tabIndex 1, unlike the inline sample's 3, together with a literal title string.
        OverFlowToolbar(
            toolbarState = rememberToolbarState(
                tabIndex = 1,
                initialTitle = "عنوان"
            ),
            icons = actions,
            onBackClick = { },
            containerColor = MaterialTheme.colors.tone21,
            navigationIcon = IconData(
                icon = DrawableIds.ic_chevron_left,
                tint = MaterialTheme.colors.tone51,
                contentDescription = stringResource(StringResources.ap_general_return)
            ),
            navigationIconStart = MaterialTheme.spacing.toolbarSpacing
        )
    }

    // ── Ignored when searching ─────────────────────────────────────────────────
    val ignoredWhenSearchingLambda: @Composable () -> Unit = { ignoredWhenSearchingContent() }
    /**
     * The only sample that passes an empty icons list and an onQueryChanged handler, with search
     * switched on from the start. The toolbar therefore carries just the navigation icon, the
     * title state and the search callback.
     */
    @Composable
    private fun ignoredWhenSearchingContent() {
        OverFlowToolbar(
            toolbarState = rememberToolbarState(
                initialTitle = "Ignored When Searching",
                showSearch = true
            ),
            icons = emptyList(),
            onBackClick = { },
            onQueryChanged = { },
            containerColor = MaterialTheme.colors.tone21,
            navigationIcon = IconData(
                icon = DrawableIds.ic_chevron_left,
                tint = MaterialTheme.colors.tone51,
                contentDescription = stringResource(StringResources.ap_general_return)
            ),
            navigationIconStart = MaterialTheme.spacing.toolbarSpacing
        )
    }
}
