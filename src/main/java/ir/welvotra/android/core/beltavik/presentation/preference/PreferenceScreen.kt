/*
 * Renders a preferences list and a detail dialog for one entry from a PreferencesUiState, and
 * reports every user action as a PreferenceEvent through a single onEvent callback.
 * PreferencesScreen is the entry point. It wraps everything in ApTheme, builds the search toolbar
 * and shows a count summary. It then shows exactly one list body, checked in priority order:
 * spinner, error with retry, empty message, or preference cards. Each PreferenceCard forwards taps
 * and deletes as events carrying the preference key. When the state yields a selected item,
 * PreferenceValueDialog is layered on top with its own filter, separate from the list filter.
 * Apart from toolbar and scroll state, nothing here keeps state of its own, so what is shown
 * changes only when a new uiState arrives.
 */
package ir.welvotra.android.core.beltavik.presentation.preference

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.compose.ApButtonOutlined1
import app.ui.compose.ApScaffold
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.rememberToolbarState
import app.elneno.highlightText
import app.diagnostics.PreferenceItem
import preferences2.PreferencesUiState
import ui.theme.ApTheme
import ui.theme.body
import ui.theme.bodyStrong
import ui.theme.caption
import ui.theme.footnote
import ui.theme.getColors
import ui.theme.getSpacing
import ui.theme.getTextSize
import ui.theme.getTextStyle
import ui.theme.iconPrimary
import ui.theme.primary
import ui.theme.subtitle
import ui.theme.surface
import ui.theme.textPrimary
import ui.theme.textSecondary
import ui.theme.tiny
import ui.theme.toolbarIcon
import ui.theme.divider

/**
 * One list row showing a key and its value. isDisabled blocks both the card tap and the delete
 * button, while isLoading only swaps the delete icon for a small spinner. The caller can therefore
 * freeze every row during a removal but mark only the row being removed.
 */
@Composable
private fun PreferenceCard(
    item: PreferenceItem,
    value: String,
    isLoading: Boolean,
    isDisabled: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    val colors = MaterialTheme.getColors()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !isDisabled, onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colors.surface)
    ) {
        val typography = MaterialTheme.getTextStyle()
        val spacing = MaterialTheme.getSpacing()

        Column(
            modifier = Modifier.padding(spacing.medium),
            verticalArrangement = Arrangement.spacedBy(spacing.extraSmall)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(spacing.tiny)
                ) {
                    Text(
                        text = "Key",
                        style = typography.caption.copy(
                            color = colors.textSecondary,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // Key and value are each passed to highlightText together with the list filter
                    // held in value. maxLines 2 with an ellipsis stops long text from growing the
                    // card; the dialog shows the value without a line limit.
                    Text(
                        text = highlightText(item.key, value),
                        style = typography.bodyStrong,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The fixed 40dp size keeps the button's footprint the same while its content
                // switches between the delete icon and the smaller 20dp spinner.
                IconButton(
                    onClick = onDelete,
                    enabled = !isDisabled,
                    modifier = Modifier.size(40.dp)
                ) {
                    // isLoading affects only what the button shows, not whether it is enabled;
                    // enabled comes solely from isDisabled.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp,
                            color = colors.iconPrimary
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = "Remove preference",
                            tint = colors.iconPrimary
                        )
                    }
                }
            }

            Text(
                text = "Value",
                style = typography.caption.copy(
                    color = colors.textSecondary,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = highlightText(item.value, value),
                style = typography.body,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Detail dialog for one preference. value is the dialog's own filter text, used both as the search
 * field content and to highlight the value body. isSearchOpen decides whether the header offers a
 * search icon or the search row is shown instead.
 */
@Composable
private fun PreferenceValueDialog(
    item: PreferenceItem,
    value: String,
    isSearchOpen: Boolean,
    onEvent: (PreferenceEvent) -> Unit
) {
    // Back press, a tap outside and the header close button all share this lambda, so all three
    // send FilterCleared. remember(onEvent) keeps one lambda instance across recompositions unless
    // onEvent itself changes.
    val onDismiss = remember(onEvent) { { onEvent(PreferenceEvent.FilterCleared) } }
    // usePlatformDefaultWidth = false lets the card fill the window width, leaving only its own
    // horizontal padding as margin.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)
    ) {
        val colors = MaterialTheme.getColors()
        val spacing = MaterialTheme.getSpacing()

        // Height is clamped between 220dp and 640dp. A one-word value still gets a 220dp card, and
        // a long value scrolls inside rather than pushing the card past 640dp.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.medium)
                .heightIn(min = 220.dp, max = 640.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = colors.surface)
        ) {
            val typography = MaterialTheme.getTextStyle()

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacing.medium, spacing.small, spacing.small, spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) on the key leaves room for the header icons, so a long key is cut
                    // to two lines instead of pushing the icons out.
                    Text(
                        text = "Key: ${item.key}",
                        modifier = Modifier.weight(1f),
                        style = typography.bodyStrong.copy(
                            fontSize = MaterialTheme.getTextSize().medium
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The search icon is offered only while the search row is hidden. Tapping it
                    // sends DismissDialog, and the row appears only once the state returns with
                    // isPreferenceValueSearchOpen true.
                    if (!isSearchOpen) {
                        IconButton(onClick = { onEvent(PreferenceEvent.DismissDialog) }) {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        }
                    }
                    IconButton(onClick = onDismiss) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
                HorizontalDivider(color = colors.divider)
                if (isSearchOpen) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing.medium, vertical = spacing.small),
                        horizontalArrangement = Arrangement.spacedBy(spacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each keystroke sends DialogFilterChanged. The field always displays the
                        // value passed in, so typed text appears only after the state is updated
                        // with it.
                        TextField(
                            value = value,
                            onValueChange = { onEvent(PreferenceEvent.DialogFilterChanged(it)) },
                            modifier = Modifier.weight(1f),
                            placeholder = { Text(text = "Search") },
                            leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                            trailingIcon = if (value.isNotEmpty()) {
                                {
                                    // Shown only while value is non-empty. It empties the filter
                                    // with DialogFilterChanged("") and leaves the search row open,
                                    // unlike the close button beside it.
                                    IconButton(onClick = { onEvent(PreferenceEvent.DialogFilterChanged("")) }) {
                                        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                                    }
                                }
                            } else null,
                            singleLine = true,
                            shape = RoundedCornerShape(8.dp),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = colors.background,
                                unfocusedContainerColor = colors.background,
                                disabledContainerColor = colors.background,
                                errorContainerColor = colors.background,
                                focusedIndicatorColor = colors.divider,
                                unfocusedIndicatorColor = colors.divider
                            )
                        )
                        // Sends ResetFilter, an event distinct from clearing the text through the
                        // trailing icon.
                        IconButton(onClick = { onEvent(PreferenceEvent.ResetFilter) }) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
                // weight(1f) gives the value body whatever height remains after the header,
                // divider and optional search row. verticalScroll then lets a long value scroll
                // within that space while the header stays in place. The surrounding fillMaxSize
                // column inside the height-clamped card is what bounds that height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(spacing.extraSmall)
                ) {
                    // No maxLines here, unlike the card, so the full value is shown and
                    // highlighted against the dialog filter.
                    Text(
                        text = highlightText(item.value, value),
                        style = typography.body.copy(
                            fontSize = MaterialTheme.getTextSize().small
                        )
                    )
                }
            }
        }
    }
}

/**
 * Spinner for the loading branch. The 64dp vertical padding gives the LazyColumn item visible
 * height, since the box has no fixed height of its own.
 */
@Composable
private fun PreferencesLoading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 64.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = MaterialTheme.getColors().primary)
    }
}

/**
 * Centred message used by both the error and the empty branches. The Retry button is rendered only
 * when onRetry is non-null, so the empty case, which passes none, shows text alone.
 */
@Composable
fun PreferencesMessage(
    message: String,
    onRetry: (() -> Unit)? = null
) {
    val colors = MaterialTheme.getColors()
    val typography = MaterialTheme.getTextStyle()
    val spacing = MaterialTheme.getSpacing()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            style = typography.subtitle.copy(
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        )
        onRetry?.let {
            ApButtonOutlined1(
                onClick = it,
                text = "Retry",
                contentDescription = "Retry"
            )
        }
    }
}

/**
 * Entry point for the screen. uiState is read on every recomposition, and all interaction leaves
 * through onEvent.
 */
@Composable
fun PreferencesScreen(
    uiState: PreferencesUiState,
    onEvent: (PreferenceEvent) -> Unit,
    themeId: Int
) {
    // ApTheme receives the given themeId and a fixed "en" argument. The colors, spacing and text
    // styles read below all come from inside this theme scope.
    ApTheme(themeId, "en") {
        val colors = MaterialTheme.getColors()
        // Toolbar state is remembered, so the same state object is reused when new uiState values
        // cause recomposition.
        val searchState = rememberToolbarState(
            initialTitle = "Preferences",
            showBack = true,
            searchHint = "Search preferences"
        )
        // Toolbar callbacks are wrapped in remember(onEvent) so OverFlowToolbar receives stable
        // lambdas. When search becomes inactive, FilterChanged("") clears the list filter;
        // becoming active sends nothing. The back-arrow icon data is marked not clickable, so back
        // goes through onBackClick, which sends ReturnClicked. The close icon sends
        // DismissRequested.
        ApScaffold(
            topBar = {
                val spacing = MaterialTheme.getSpacing()
                val onBackClick = remember(onEvent) { { onEvent(PreferenceEvent.ReturnClicked) } }
                val onCloseToolsClick = remember(onEvent) { { onEvent(PreferenceEvent.DismissRequested) } }
                val onSearchQueryChanged =
                    remember(onEvent) { { query: String -> onEvent(PreferenceEvent.FilterChanged(query)) } }
                val onSearchActiveChanged = remember(onEvent) {
                    { active: Boolean ->
                        if (!active) onEvent(PreferenceEvent.FilterChanged(""))
                    }
                }
                val startIconData = IconData(
                    tint = colors.toolbarIcon,
                    icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = "Back to QA tools",
                    clickable = false
                )
                val endIconData = IconData(
                    tint = colors.toolbarIcon,
                    icon = Icons.Default.Close,
                    contentDescription = "Close QA tools",
                    onClick = onCloseToolsClick
                )

                OverFlowToolbar(
                    toolbarState = searchState,
                    icons = listOf(endIconData),
                    onBackClick = onBackClick,
                    onQueryChanged = onSearchQueryChanged,
                    onSearchActiveChanged = onSearchActiveChanged,
                    containerColor = colors.background,
                    navigationIcon = startIconData,
                    navigationIconStart = spacing.medium
                )
            },
            containerColor = colors.surface
        ) { paddingValues ->
            val spacing = MaterialTheme.getSpacing()
            // Scaffold padding keeps the body below the top bar.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The summary depends only on filteredItems being non-empty, not on isLoading. It
                // never appears beside the empty message, but it can sit above the spinner or an
                // error if matches are still present at that time.
                if (uiState.filteredItems.isNotEmpty()) {
                    PreferencesSummary(
                        totalCount = uiState.items.size,
                        matchCount = uiState.filteredItems.size,
                        query = uiState.filter
                    )
                }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.background),
                    contentPadding = PaddingValues(spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(spacing.small)
                ) {
                    // Branches are tested in order, and only the first true one renders. Loading
                    // beats an error, and an error beats an empty list: isLoading true with an
                    // errorMessage set shows only the spinner. In the last branch, items are keyed
                    // by item.key, so keys must be unique within filteredItems, because LazyColumn
                    // rejects duplicate keys. While removingKey is non-null every card is
                    // disabled, and only the card whose key equals it shows the spinner.
                    when {
                        uiState.isLoading -> item {
                            PreferencesLoading()
                        }

                        uiState.errorMessage != null -> item {
                            PreferencesMessage(
                                message = uiState.errorMessage,
                                onRetry = {
                                    onEvent(PreferenceEvent.RetryLoad)
                                }
                            )
                        }

                        // A blank filter (empty or whitespace only) is read as nothing being
                        // stored. Otherwise the filter is quoted in the message: a filter of sync
                        // gives No preferences match "sync".
                        uiState.filteredItems.isEmpty() -> item {
                            val message = if (uiState.filter.isBlank()) {
                                "No preferences have been stored."
                            } else {
                                "No preferences match \"%s\".".format(uiState.filter)
                            }
                            PreferencesMessage(message = message)
                        }

                        else -> itemsIndexed(
                            items = uiState.filteredItems,
                            key = { _, item -> item.key }
                        ) { _, item ->
                            PreferenceCard(
                                item = item,
                                value = uiState.filter,
                                isLoading = (uiState.removingKey == item.key),
                                isDisabled = (uiState.removingKey != null),
                                onClick = { onEvent(PreferenceEvent.PreferenceClicked(item.key)) },
                                onDelete = { onEvent(PreferenceEvent.RemoveClicked(item.key)) }
                            )
                        }
                    }
                }
            }
            // The dialog is drawn after the list inside the scaffold content, and only when
            // findSelectedItem returns non-null. It receives preferenceValueFilter and
            // isPreferenceValueSearchOpen rather than the list filter, so the list and the dialog
            // read separate filter fields.
            val selectedItem = uiState.findSelectedItem()
            if (selectedItem != null) {
                PreferenceValueDialog(
                    item = selectedItem,
                    value = uiState.preferenceValueFilter,
                    isSearchOpen = uiState.isPreferenceValueSearchOpen,
                    onEvent = onEvent
                )
            }
        }
    }
}

/**
 * Count line above the list. With a blank query it shows the total, using the singular noun only
 * for exactly one: 1 gives "1 preference found" and 5 gives "5 preferences found". With a query it
 * shows matches against the total, always with the plural noun: 3 of 12 preferences found. The
 * caller shows it only when matchCount is at least one.
 */
@Composable
private fun PreferencesSummary(
    totalCount: Int,
    matchCount: Int,
    query: String
) {
    // The query test uses isBlank, the same test as the empty-list message, so both read a
    // whitespace-only filter as no filter.
    val summary = if (query.isBlank()) {
        val noun = if (totalCount == 1) "preference" else "preferences"
        "$totalCount $noun found"
    } else {
        "$matchCount of $totalCount preferences found"
    }

    val colors = MaterialTheme.getColors()
    val typography = MaterialTheme.getTextStyle()
    val spacing = MaterialTheme.getSpacing()

    Text(
        text = summary,
        modifier = Modifier.padding(horizontal = spacing.small, vertical = spacing.extraSmall),
        style = typography.footnote.copy(color = colors.textSecondary)
    )
}
