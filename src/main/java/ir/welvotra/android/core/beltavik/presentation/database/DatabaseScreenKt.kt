/*
 * Renders a QA database screen from a DatabaseUiState and reports every user action as a
 * DatabaseEvent through onEvent. The screen keeps no state of its own beyond the toolbar state.
 * Search text in the toolbar becomes filter events. The body picks one of a loading, error, empty,
 * no-match or list view by checking the state in a fixed order. The list shows a summary line, an
 * optional inline error with retry, and one card per filtered table. Tapping a table that has rows
 * emits TableClicked, while tapping an empty table only shows a toast. The private helpers draw
 * these pieces from the same MaterialTheme spacing, color and typography extensions.
 */
package ir.welvotra.android.core.beltavik.presentation.database

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.diagnostics.DatabaseTable
import app.elneno.highlightText
import app.injection.database.DatabaseUiState
import app.resources14.DrawableIds
import ui.theme.ApTheme
import ui.theme.accent
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTypography
import ui.theme.body
import ui.theme.error
import ui.theme.errorDim
import ui.theme.headline
import ui.theme.horizontalPadding
import ui.theme.iconTint
import ui.theme.itemSpacing
import ui.theme.messagePadding
import ui.theme.primaryText
import ui.theme.progress
import ui.theme.secondaryText
import ui.theme.summaryPadding
import ui.theme.surface
import ui.theme.titleSmall
import ui.theme.verticalPadding
import app.ui.compose.ApButtonOutlined1
import app.ui.compose.ApScaffold
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.rememberToolbarState

/**
 * State is hoisted: the caller owns uiState, and every change goes back to the caller as an event
 * rather than being applied here, so the screen only redraws when a new uiState arrives.
 */
@Composable
internal fun DatabaseScreen(
    uiState: DatabaseUiState,
    onEvent: (DatabaseEvent) -> Unit,
    themeId: Int,
) {
    // The context is captured while composing because CompositionLocal values can't be read inside
    // the plain onClick lambda that later shows the toast.
    val context = LocalContext.current

    // Everything that reads MaterialTheme.app* values sits inside this block, so those lookups
    // happen within ApTheme's content.
    ApTheme(themeId, "en") {
        // The toolbar starts titled "Database" with a back arrow and a search field whose hint is
        // "Search tables".
        val toolbarState = rememberToolbarState(
            initialTitle = "Database",
            showBack = true,
            searchHint = "Search tables"
        )

        // Push search field edits into the filter whenever they differ from it
        LaunchedEffect(toolbarState.searchField.text) {
            // The effect restarts on every text change, and onQueryChanged also emits
            // FilterChanged. The equality check skips sending a filter the state already holds,
            // for example on the first run when the field and the filter are both empty.
            if (toolbarState.searchField.text != uiState.filter) {
                onEvent(DatabaseEvent.FilterChanged(toolbarState.searchField.text))
            }
        }

        ApScaffold(
            topBar = {
                OverFlowToolbar(
                    toolbarState = toolbarState,
                    navigationIcon = IconData(
                        icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        tint = MaterialTheme.appColors.iconTint,
                        contentDescription = "Back to QA tools",
                        clickable = false
                    ),
                    icons = listOf(
                        IconData(
                            icon = Icons.Default.Close,
                            tint = MaterialTheme.appColors.iconTint,
                            contentDescription = "Close QA tools",
                            onClick = { onEvent(DatabaseEvent.ClosePressed) }
                        ),
                    ),
                    onBackClick = { onEvent(DatabaseEvent.BackPressed) },
                    onQueryChanged = { query ->
                        onEvent(DatabaseEvent.FilterChanged(query))
                    },
                    onSearchActiveChanged = {
                        if (!it) {
                            // Closing the search resets the filter to the empty string, so the
                            // full table list comes back even if a query was still typed.
                            onEvent(DatabaseEvent.FilterChanged(""))
                        }
                    },
                    containerColor = MaterialTheme.appColors.surface,
                    navigationIconStart = MaterialTheme.appSpacing.horizontalPadding
                )
            },
            containerColor = MaterialTheme.appColors.background
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.appColors.surface),
                contentAlignment = Alignment.TopStart,
            ) {
                // Branches are tried top to bottom and the first match wins. Loading and error
                // only take the whole screen when there are no tables to show. For example,
                // isLoading with 5 tables already loaded falls through to the list, so a reload
                // keeps the old content visible.
                when {
                    uiState.isLoading && uiState.databaseTables.isEmpty() -> {
                        DatabaseLoadingState()
                    }

                    uiState.errorMessage != null && uiState.databaseTables.isEmpty() -> {
                        DatabaseMessage(
                            message = uiState.errorMessage,
                            onRetry = { onEvent(DatabaseEvent.Reload) },
                        )
                    }

                    // Reached only when tables are empty and there is neither loading nor an
                    // error, so this is a finished load that returned nothing.
                    uiState.databaseTables.isEmpty() -> {
                        DatabaseMessage(
                            message = "No database tables have been found.",
                        )
                    }

                    // Tables exist but none pass the filter. For example, filter "xyz" gives the
                    // message: No tables match "xyz".
                    uiState.filterTables().isEmpty() -> {
                        DatabaseMessage(
                            message = "No tables match \"%s\".".format(uiState.filter),
                        )
                    }

                    else -> {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The summary sits outside the LazyColumn, so it stays fixed above the
                            // list while the list scrolls.
                            DatabaseSummary(
                                totalCount = uiState.databaseTables.size,
                                filteredCount = uiState.filterTables().size,
                                filter = uiState.filter,
                            )

                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(
                                    horizontal = MaterialTheme.appSpacing.horizontalPadding,
                                    vertical = MaterialTheme.appSpacing.verticalPadding
                                ),
                                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.itemSpacing)
                            ) {
                                // An error that arrives while tables exist, such as a failed
                                // reload, is shown as the first list item with a retry button
                                // instead of replacing the list.
                                if (uiState.errorMessage != null) {
                                    item {
                                        DatabaseInlineMessage(
                                            message = uiState.errorMessage,
                                            onRetry = { onEvent(DatabaseEvent.Reload) }
                                        )
                                    }
                                }

                                // Each item is keyed by table name, so identity survives filter
                                // changes. LazyColumn keys must be unique, which means two tables
                                // with the same name can't appear in one list.
                                items(
                                    items = uiState.filterTables(),
                                    key = { table -> table.name }
                                ) { table ->
                                    DatabaseTableCard(
                                        table = table,
                                        filter = uiState.filter,
                                        onClick = {
                                            if (table.rowCount == 0L) {
                                                // A zero-row table gives only a short toast and no
                                                // event, which matches the card hiding its chevron
                                                // for such tables.
                                                Toast
                                                    .makeText(
                                                        context,
                                                        "The table is empty.",
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                            } else {
                                                // Only the table name is sent, so the receiver has
                                                // to look the table up by name.
                                                onEvent(DatabaseEvent.TableClicked(table.name))
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows either the total count, or the filtered count against the total, depending on whether a
 * filter is active.
 */
@Composable
private fun DatabaseSummary(
    totalCount: Int,
    filteredCount: Int,
    filter: String,
) {
    // A blank filter, including whitespace only, uses the total form: 1 gives "1 table found" and
    // 3 gives "3 tables found". Otherwise 2 of 7 gives "2 of 7 tables". The filtered form always
    // says "tables", even for a count of 1.
    val message = if (filter.isBlank()) {
        val tableWord = if (totalCount == 1) "table" else "tables"
        "$totalCount $tableWord found"
    } else {
        "$filteredCount of $totalCount tables"
    }

    Text(
        text = message,
        modifier = Modifier.padding(MaterialTheme.appSpacing.summaryPadding),
        style = MaterialTheme.appTypography.body.copy(color = MaterialTheme.appColors.secondaryText)
    )
}

/**
 * The whole card is clickable, but the caller's onClick decides what happens. The card itself only
 * changes its look for tables with zero rows.
 */
@Composable
private fun DatabaseTableCard(
    table: DatabaseTable,
    filter: String,
    onClick: () -> Unit
) {
    // A zero row count drives three visual changes at once: a dimmed error background,
    // accent-colored text, and no chevron.
    val isCleared = table.rowCount == 0L

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isCleared) {
                // The errorDim color at 65% alpha marks a table with zero rows.
                MaterialTheme.appColors.errorDim.copy(alpha = 0.65f)
            } else {
                MaterialTheme.appColors.background
            }
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.itemSpacing)
        ) {
            // Weight 1f gives the text column all the width left after the chevron, so long names
            // shrink instead of pushing the icon off the card.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // highlightText receives the name and the current filter. The name is kept to one
                // line and ends in an ellipsis when it is too long.
                Text(
                    text = highlightText(table.name, filter),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.appTypography.titleSmall.copy(
                        color = if (isCleared) MaterialTheme.appColors.accent else MaterialTheme.appColors.primaryText
                    )
                )

                // Only exactly 1 is singular: 1 gives "1 row", 0 gives "0 rows" and 42 gives "42
                // rows".
                val rowWord = if (table.rowCount == 1L) "row" else "rows"
                Text(
                    text = "${table.rowCount} $rowWord",
                    style = MaterialTheme.appTypography.body.copy(
                        color = if (isCleared) {
                            MaterialTheme.appColors.accent
                        } else {
                            MaterialTheme.appColors.secondaryText
                        }
                    )
                )
            }

            // The chevron appears only for tables with rows, which are the only cards whose tap
            // navigates.
            if (!isCleared) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.appColors.accent
                )
            }
        }
    }
}

/**
 * Shows a compact error row used as the first list item. The message takes the free width through
 * weight 1f, which pushes the Retry button to the end of the row.
 */
@Composable
private fun DatabaseInlineMessage(
    message: String,
    onRetry: () -> Unit
) {
    // The error color at 12% alpha gives a light background while the text keeps the full error
    // color.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.appColors.error.copy(alpha = 0.12f)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.itemSpacing)
        ) {
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.appTypography.body.copy(color = MaterialTheme.appColors.error)
            )

            ApButtonOutlined1(
                text = "Retry",
                onClick = onRetry,
                contentDescription = "Retry"
            )
        }
    }
}

/**
 * Shows a centered 28dp spinner with a caption below it. The caption defaults to "Loading database
 * tables…" because the screen never passes its own message.
 */
@Composable
private fun DatabaseLoadingState(
    message: String = "Loading database tables…"
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = MaterialTheme.appColors.progress
            )

            Text(
                text = message,
                style = MaterialTheme.appTypography.body.copy(color = MaterialTheme.appColors.secondaryText)
            )
        }
    }
}

/**
 * Shows a full-screen centered illustration and a bold message, shared by the error, empty and
 * no-match cases.
 */
@Composable
private fun DatabaseMessage(
    message: String,
    onRetry: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(MaterialTheme.appSpacing.messagePadding),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The illustration follows the system dark mode setting rather than themeId. The tint
            // recolors the image with secondaryText.
            Icon(
                painter = painterResource(
                    if (isSystemInDarkTheme()) {
                        DrawableIds.img_inbox_empty_state_dark
                    } else {
                        DrawableIds.img_inbox_empty_state_light
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = MaterialTheme.appColors.secondaryText
            )

            Text(
                text = message,
                style = MaterialTheme.appTypography.headline.copy(
                    color = MaterialTheme.appColors.secondaryText,
                    fontWeight = FontWeight.Bold
                )
            )

            // The Retry button appears only when a callback is given, and the screen passes one
            // only in the error branch.
            if (onRetry != null) {
                ApButtonOutlined1(
                    text = "Retry",
                    onClick = onRetry,
                    contentDescription = "Retry"
                )
            }
        }
    }
}
