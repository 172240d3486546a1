/*
 * Renders a QA info screen with a toolbar, then a scrolling list holding a header item, a card of
 * label/value rows taken from InfoUiState, and a row of two buttons. Every user action becomes an
 * InfoEvent passed to onEvent, and the screen holds no data state of its own beyond the remembered
 * toolbar state. The single loading flag in the state both swaps each row's value for a spinner
 * and disables both buttons. InfoRow draws one ClipItem and reports a long press on its value
 * through a callback that InfoScreen wraps as CopyItem for that item.
 */
package ir.welvotra.android.core.beltavik.presentation.info

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.diagnostics.ClipItem
import app.beltavik.InfoScreenSingletons
import app.beltavik.InfoUiState
import app.ui.compose.ApButtonFilled1
import app.ui.compose.ApButtonOutlined1
import app.ui.compose.ApScaffold
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.rememberToolbarState

import ui.theme.ApTheme
import ui.theme.appColors
import ui.theme.appTypography
import ui.theme.spacing
import ui.theme.textSize

/**
 * themeId is passed straight to ApTheme together with a fixed "en" argument, so every color,
 * spacing and text style read below comes from that theme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoScreen(uiState: InfoUiState, onEvent: (InfoEvent) -> Unit, themeId: Int) {
    ApTheme(themeId, "en") {
        // The toolbar state is remembered, so the initial "Info" title is set once and kept across
        // recompositions rather than rebuilt each time.
        val toolbarState = rememberToolbarState(initialTitle = "Info")

        // The navigation icon is marked clickable = false, and back is reported through
        // onBackClick as BackPressed instead. The close icon sends Dismiss, so the two exits stay
        // separate events.
        ApScaffold(
            containerColor = MaterialTheme.appColors.surfaceColor,
            topBar = {
                OverFlowToolbar(
                    toolbarState = toolbarState,
                    navigationIcon = IconData(
                        icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        tint = MaterialTheme.appColors.tone51,
                        contentDescription = "Back to QA tools",
                        clickable = false
                    ),
                    icons = listOf(
                        IconData(
                            icon = Icons.Default.Close,
                            tint = MaterialTheme.appColors.tone51,
                            contentDescription = "Close QA tools",
                            onClick = { onEvent(InfoEvent.Dismiss) }
                        )
                    ),
                    containerColor = MaterialTheme.appColors.background,
                    navigationIconStart = MaterialTheme.spacing.medium,
                    onBackClick = { onEvent(InfoEvent.BackPressed) }
                )
            },
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.appColors.background),
                contentAlignment = Alignment.TopStart
            ) {
                // The same medium spacing is used for the outer padding and for the gap between
                // items, so the header, card and buttons sit evenly apart.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(MaterialTheme.spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
                ) {
                    // The header item's content is a lambda held in InfoScreenSingletons. It takes
                    // neither uiState nor onEvent, so nothing in the state reaches it.
                    item(content = InfoScreenSingletons.infoItemLambda)
                    item {
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.appColors.surfaceColor)
                        ) {
                            Column(
                                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Rows keep the list order. A divider follows each row except the
                                // last, so three items (lastIndex 2) get two dividers, after index
                                // 0 and 1. An empty list leaves the card with no rows.
                                uiState.items.forEachIndexed { index, item ->
                                    InfoRow(item, uiState.loading) { onEvent.invoke(InfoEvent.CopyItem(item)) }
                                    if (index < uiState.items.lastIndex) {
                                        HorizontalDivider(color = MaterialTheme.appColors.tone02)
                                    }
                                }
                            }
                        }
                    }
                    item {
                        // Both buttons use weight(1f), so they split the row width equally after
                        // the small gap between them.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both buttons are disabled while loading is true, so neither Refresh
                            // nor Retry can be sent until the state clears the flag.
                            ApButtonOutlined1(
                                text = "Refresh",
                                onClick = { onEvent.invoke(InfoEvent.Refresh) },
                                modifier = Modifier.weight(1f),
                                enabled = !uiState.loading,
                                contentDescription = "Refresh"
                            )
                            // The "App info" button sends InfoEvent.Retry, not an event of its
                            // own.
                            ApButtonFilled1(
                                text = "App info",
                                onClick = { onEvent.invoke(InfoEvent.Retry) },
                                modifier = Modifier.weight(1f),
                                enabled = !uiState.loading,
                                contentDescription = "App info"
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the item's label above its value with large spacing between them. The trailing comma in
 * the parameter list has no effect.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfoRow(item: ClipItem, loading: Boolean, onClick: () -> Unit,) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.large),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.label,
            style = MaterialTheme.appTypography.bodyMediumNormal.copy(
                color = MaterialTheme.appColors.headlineColor,
                fontSize = MaterialTheme.textSize.medium,
            ),
        )
        // The 24dp minimum height is larger than the 18dp spinner, so the row does not shrink when
        // the spinner replaces the value text or the text replaces it.
        Box(
            modifier = Modifier.fillMaxWidth().heightIn(min = 24.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // While loading, the value text and its long-press target are not composed at all, so
            // the row's onClick cannot fire until loading ends.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = MaterialTheme.appColors.primaryColorAccent,
                    strokeWidth = 2.dp
                )
            } else {
                // The value is cut to one line with an ellipsis. This only changes what is shown,
                // and the callback still hands over the whole ClipItem.
                Text(
                    text = item.value,
                    style = MaterialTheme.appTypography.labelMediumNormal.copy(fontSize = MaterialTheme.textSize.small),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    // Only a long press triggers the row's action; a plain tap does nothing.
                    modifier = Modifier.combinedClickable(
                        onClick = {},
                        onLongClick = onClick
                    )
                )
            }
        }
    }
}
