/*
 * Renders the row browser for one database table: a searchable toolbar, a summary card, and a
 * lazily built list of row cards with per-row delete and retry actions. DatabaseDetailScreen
 * applies the theme, ScreenContent creates the toolbar search state, and Content picks what to
 * show from DatabaseDetailUiState. The screen keeps no data of its own apart from the toolbar
 * search state. Every user action, whether filtering, navigating back, deleting a row or retrying,
 * leaves as a DetailEvent through onEvent. Whatever arrives back in the next uiState decides what
 * is drawn.
 */
package ir.welvotra.android.core.beltavik.presentation.database.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.diagnostics.RowData
import app.elneno.highlightText
import app.resources14.DrawableIds
import app.ui.compose.ApButtonOutlined1
import app.ui.compose.ApScaffold
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.SearchState
import app.ui.compose.rememberToolbarState
import database.detail.DatabaseDetailComposables
import database.detail.DatabaseDetailUiState
import ui.theme.ApTheme
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTypography
import ui.theme.getTextSize
import ui.theme.body
import ui.theme.bodySize
import ui.theme.caption
import ui.theme.error
import ui.theme.headline
import ui.theme.onBackground
import ui.theme.onSurface
import ui.theme.onSurfaceVariant
import ui.theme.primary
import ui.theme.surface
import ui.theme.titleSize
import ui.theme.toolbarPadding
import ui.theme.xSmall

/**
 * Public entry point. It passes themeId and the fixed string "en" to ApTheme, so every colour,
 * spacing and type lookup below resolves inside that theme.
 */
@Composable
fun DatabaseDetailScreen(
    uiState: DatabaseDetailUiState,
    onEvent: (DetailEvent) -> Unit,
    themeId: Int
) {
    ApTheme(themeId, "en") {
        ScreenContent(uiState, onEvent)
    }
}

@Composable
private fun ScreenContent(
    uiState: DatabaseDetailUiState,
    onEvent: (DetailEvent) -> Unit
) {
    // The toolbar title comes from uiState.tableName and the back arrow is requested through
    // showBack. The same searchState is handed to TopBar, so the field read below is the one the
    // user types into.
    val searchState = rememberToolbarState(
        initialTitle = uiState.tableName,
        showBack = true,
        searchHint = "Search keys and values"
    )
    val currentQuery = searchState.searchField.text

    // The effect re-runs each time the search text changes. It raises FilterChanged only when the
    // text differs from uiState.filter. For example, if the field reads "ab" and uiState.filter is
    // already "ab", nothing is sent; typing "abc" sends FilterChanged("abc").
    LaunchedEffect(currentQuery) {
        if (searchState.searchField.text != uiState.filter) {
            onEvent(DetailEvent.FilterChanged(searchState.searchField.text))
        }
    }

    // The scaffold's paddingValues are forwarded to Content, which applies them so the list starts
    // below the top bar.
    ApScaffold(
        topBar = {
            TopBar(onEvent, searchState)
        },
        containerColor = MaterialTheme.appColors.surface,
        content = { paddingValues ->
            Content(uiState, onEvent, paddingValues)
        }
    )
}

@Composable
private fun TopBar(
    onEvent: (DetailEvent) -> Unit,
    searchState: SearchState
) {
    // The close icon and onBackClick both emit NavigateBackClicked. Query edits emit FilterChanged
    // directly. When search becomes inactive, an empty FilterChanged clears the filter, so leaving
    // search restores the full row list.
    OverFlowToolbar(
        toolbarState = searchState,
        icons = listOf(
            IconData(
                icon = Icons.Default.Close,
                tint = MaterialTheme.appColors.onBackground,
                contentDescription = "Close QA tools",
                onClick = { onEvent(DetailEvent.NavigateBackClicked) }
            )
        ),
        onBackClick = { onEvent(DetailEvent.NavigateBackClicked) },
        onQueryChanged = { query -> onEvent(DetailEvent.FilterChanged(query)) },
        onSearchActiveChanged = { active ->
            if (!active) onEvent(DetailEvent.FilterChanged(""))
        },
        containerColor = MaterialTheme.appColors.background,
        navigationIcon = IconData(
            icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                tint = MaterialTheme.appColors.onBackground,
                contentDescription = "Back to QA tools",
                clickable = false
            ),
        navigationIconStart = MaterialTheme.appSpacing.toolbarPadding
    )
}

@Composable
private fun Content(
    uiState: DatabaseDetailUiState,
    onEvent: (DetailEvent) -> Unit,
    paddingValues: PaddingValues
) {
    // The Box fills the space left inside the scaffold padding, and every state branch below draws
    // into it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(MaterialTheme.appColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The first matching branch wins, so order matters. The loading and error states take the
        // whole screen only when there are no rows yet. With rows present they fall through to the
        // list branch. For example, isLoading true with five rows shows the list with a spinner in
        // the summary, not the full-screen loader.
        when {
            uiState.isLoading && uiState.rows.isEmpty() -> DatabaseDetailMessage("Loading rows…", isLoading = true)
            // Only this branch passes onRetry, so it is the only full-screen message that shows a
            // Retry button. The retry sends RefreshRequested.
            uiState.errorMessage != null && uiState.rows.isEmpty() -> DatabaseDetailMessage(uiState.errorMessage, onRetry = {
                onEvent(DetailEvent.RefreshRequested)
            })
            // No rows at all. The wording depends on the filter: a blank filter reads "This table
            // has no rows.", while a filter such as "x" reads "No rows match "x".".
            uiState.rows.isEmpty() -> {
                val message = if (uiState.filter.isBlank()) "This table has no rows." else "No rows match \"${uiState.filter}\"."
                DatabaseDetailMessage(message)
            }

            // Rows exist but none survive the filter. This is the only case where filteredRows is
            // empty while rows is not.
            uiState.filteredRows.isEmpty() -> DatabaseDetailMessage("No rows match \"${uiState.filter}\".")
            else -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The summary gets the total rowCount (a Long) and the visible count (an Int),
                    // plus the filter and the loading flag, which decide the extra caption and the
                    // spinner.
                    DatabaseDetailSummary(
                        rowCount = uiState.rowCount,
                        filteredCount = uiState.filteredRows.size,
                        filter = uiState.filter,
                        isLoading = uiState.isLoading
                    )
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(MaterialTheme.appSpacing.medium),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                    ) {
                        // An error that arrives while rows are already on screen appears as an
                        // inline card at the top of the list instead of replacing it.
                        if (uiState.errorMessage != null) {
                            item {
                                DatabaseDetailInlineMessage(
                                    message = uiState.errorMessage,
                                    onRetry = { onEvent(DetailEvent.RefreshRequested) }
                                )
                            }
                        }
                        // Keying items by row.id keeps each card tied to its row as filtering and
                        // deletion change the list. Lazy lists reject duplicate keys, so ids
                        // within filteredRows must be unique. Only the card whose id equals
                        // deletingRowId is marked as deleting.
                        items(
                            items = uiState.filteredRows,
                            key = { row -> row.id }
                        ) { row ->
                            DatabaseRowCard(
                                row = row,
                                query = uiState.filter,
                                isDeleting = uiState.deletingRowId == row.id,
                                onDelete = { onEvent(DetailEvent.DeleteRowClicked(row.id)) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the total row count in the headline, the visible count when a filter narrows the list, and
 * a small spinner while loading.
 */
@Composable
private fun DatabaseDetailSummary(
    rowCount: Long,
    filteredCount: Int,
    filter: String,
    isLoading: Boolean
) {
    Card(
        modifier = Modifier
            .padding(MaterialTheme.appSpacing.medium)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.appColors.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Singular only for exactly one row: rowCount 1 reads "1 row", while 0 or 12 read
                // "0 rows" or "12 rows".
                Text(
                    text = "$rowCount ${if (rowCount == 1L) "row" else "rows"}",
                    style = MaterialTheme.appTypography.headline.copy(
                        color = MaterialTheme.appColors.onSurface,
                        fontWeight = FontWeight.Bold
                    )
                )
                // filteredCount is widened to Long to compare with rowCount. With rowCount 40,
                // filteredCount 7 and filter "id", the caption reads "7 visible". If all 40 match,
                // or the filter is blank, no caption is shown.
                if (filter.isNotBlank() && filteredCount.toLong() != rowCount) {
                    Text(
                        text = "$filteredCount visible",
                        style = MaterialTheme.appTypography.caption.copy(
                            color = MaterialTheme.appColors.onSurfaceVariant
                        )
                    )
                }
            }
            // The spinner appears only in the list branch, so here it signals a reload while
            // existing rows stay visible.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    strokeWidth = 2.dp,
                    color = MaterialTheme.appColors.primary
                )
            }
        }
    }
}

/**
 * Draws one row: a header with "#id" and a delete control, then one name/value line per column.
 * Column names and values are both highlighted against the current filter.
 */
@Composable
private fun DatabaseRowCard(
    row: RowData,
    query: String,
    isDeleting: Boolean,
    onDelete: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.appColors.surface)
    ) {
        Column(
            modifier = Modifier
                .padding(start = MaterialTheme.appSpacing.xSmall, end = MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "#${row.id}",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.appTypography.body.copy(
                        color = MaterialTheme.appColors.onSurfaceVariant,
                        fontSize = MaterialTheme.getTextSize().titleSize,
                        fontWeight = FontWeight.Bold
                    )
                )
                // While this row is being deleted, the delete button is replaced by a spinner, so
                // onDelete cannot be triggered again from this card until deletingRowId changes.
                if (isDeleting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.appColors.primary
                    )
                } else {
                    IconButton(
                        onClick = onDelete,
                        modifier = Modifier.size(32.dp),
                        content = DatabaseDetailComposables.rowDeleteIcon()
                    )
                }
            }
            // Names take 40% and values 60% of each line's width, via weights 0.4 and 0.6. Lines
            // follow the order of row.columns.
            row.columns.forEach { column ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = MaterialTheme.appSpacing.xSmall),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                ) {
                    Text(
                        text = highlightText(column.name, query),
                        modifier = Modifier.weight(0.4f),
                        style = MaterialTheme.appTypography.body.copy(
                            color = MaterialTheme.appColors.onSurfaceVariant,
                            fontSize = MaterialTheme.getTextSize().bodySize
                        )
                    )
                    Text(
                        text = highlightText(column.value ?: "null", query),
                        modifier = Modifier.weight(0.6f),
                        style = MaterialTheme.appTypography.body.copy(
                            color = MaterialTheme.appColors.onSurface,
                            fontSize = MaterialTheme.getTextSize().bodySize
                        )
                    )
                }
            }
        }
    }
}

/**
 * Error card shown above the list. Its background is the theme error colour at 12% alpha, with the
 * message in the full error colour and a Retry button beside it.
 */
@Composable
private fun DatabaseDetailInlineMessage(
    message: String,
    onRetry: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.appColors.error.copy(alpha = 0.12f))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = message,
                style = MaterialTheme.appTypography.caption.copy(color = MaterialTheme.appColors.error)
            )
            ApButtonOutlined1(
                onClick = onRetry,
                text = "Retry",
                contentDescription = "Retry"
            )
        }
    }
}

/**
 * Centred full-area message used for the loading, empty, no-match and error states. It shows
 * either a spinner or the empty-state image, then the text, then an optional Retry button.
 */
@Composable
private fun DatabaseDetailMessage(
    message: String,
    isLoading: Boolean = false,
    onRetry: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(MaterialTheme.appSpacing.screenPadding),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = MaterialTheme.appColors.primary
                )
            } else {
                // The image variant follows isSystemInDarkTheme(), not the themeId given to
                // ApTheme, so it tracks the device setting even if the app theme differs.
                Icon(
                    painter = painterResource(
                        id = if (isSystemInDarkTheme()) DrawableIds.img_inbox_empty_state_dark
                        else DrawableIds.img_inbox_empty_state_light
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(100.dp),
                    tint = MaterialTheme.appColors.onSurfaceVariant
                )
            }
            Text(
                text = message,
                style = MaterialTheme.appTypography.caption.copy(
                    color = MaterialTheme.appColors.onSurfaceVariant,
                    fontWeight = FontWeight.Bold
                )
            )
            // The Retry button appears only when a callback is supplied; callers that omit onRetry
            // get text only.
            if (onRetry != null) {
                ApButtonOutlined1(
                    onClick = onRetry,
                    text = "Retry",
                    contentDescription = "Retry"
                )
            }
        }
    }
}
