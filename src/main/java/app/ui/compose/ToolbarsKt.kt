/*
 * Builds a top app bar that switches between a title mode and an inline search mode, driven by a
 * SearchState that callers get from rememberToolbarState. OverFlowToolbar passes that state to
 * three private slot renderers. The navigation slot shows either the caller's icon or a collapse
 * button, the title slot shows either a heading or a search field, and the action slot shows a few
 * icons inline and puts the rest in a dropdown. The state's tabIndex works as the number of inline
 * actions, and every search open or close is also reported through onSearchActiveChanged.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)

package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.util2.removeZwnj
import app.util2.toPersianLetters
import app.lifecycle.logException
import app.resources14.DrawableIds
import app.resources14.StringResources
import ui.theme.colors
import ui.theme.drawables
import ui.theme.spacing
import ui.theme.textSize
import ui.theme.textStyle
import app.ui.extensions.hideSoftKeyboard

/**
 * Stateless apart from two remembered locals, a focus flag and a FocusRequester. Both are created
 * in this composition only and are not saved, so the field is focused again after recreation only
 * once it reports layout again.
 */
@Composable
fun OverFlowToolbar(
    toolbarState: SearchState,
    modifier: Modifier = Modifier,
    icons: List<IconData>,
    onBackClick: () -> Unit = {},
    onQueryChanged: (String) -> Unit = {},
    onSearchActiveChanged: (Boolean) -> Unit = {},
    containerColor: Color,
    navigationIcon: IconData,
    navigationIconStart: Dp
) {
    // Resolved once here and passed down. The back button uses it to reset the search text, and
    // the clear button uses it as the cleared value.
    val emptyZeroLength = stringResource(StringResources.ap_general_empty_zero_length_string)
    // True only when the caller's icons outnumber tabIndex; the generated search icon is not
    // counted. With 3 icons and tabIndex 2 it is true; with 2 icons it is false, and
    // renderTopAppBarActions then lays every icon out inline.
    val isToolbarClickable = icons.size > toolbarState.tabIndex
    var isSearchFieldActive by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Read into a local so the LaunchedEffect below restarts when the field first reports layout,
    // not only when searchActive changes.
    val isSearchFieldActiveNow = isSearchFieldActive

    LaunchedEffect(toolbarState.searchActive, isSearchFieldActiveNow) {
        // Checks the same condition renderSearchField uses to compose the TextField. The
        // FocusRequester is attached only to that field, so focus is requested only after the
        // field has reported being laid out.
        if (toolbarState.showBack && toolbarState.searchActive && isSearchFieldActive) {
            // requestFocus throws IllegalStateException when the requester is not attached to any
            // composed node. That case is logged and ignored instead of crashing the composition.
            try {
                focusRequester.requestFocus()
            } catch (e: IllegalStateException) {
                e.logException()
            }
        }
    }

    // The zero window insets mean the bar adds no status-bar or cutout padding of its own. The
    // caller's modifier is applied both here and to the search background image.
    TopAppBar(
        title = {
            renderSearchField(
                toolbarState = toolbarState,
                modifier = modifier,
                focusRequester = focusRequester,
                onQueryChanged = onQueryChanged,
                setSearchFocused = { isSearchFieldActive = it },
                emptyZeroLength = emptyZeroLength
            )
        },
        modifier = modifier.fillMaxWidth(),
        navigationIcon = {
            renderNavigationIcon(
                toolbarState = toolbarState,
                emptyZeroLength = emptyZeroLength,
                onSearchActiveChanged = onSearchActiveChanged,
                onBackClick = onBackClick,
                navigationIconStart = navigationIconStart,
                navigationIcon = navigationIcon
            )
        },
        actions = {
            renderTopAppBarActions(
                toolbarState = toolbarState,
                onSearchActiveChanged = onSearchActiveChanged,
                icons = icons,
                isToolbarClickable = isToolbarClickable
            )
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor
        ),
    )
}

@Composable
private fun renderNavigationIcon(
    toolbarState: SearchState,
    emptyZeroLength: String,
    onSearchActiveChanged: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    navigationIconStart: Dp,
    navigationIcon: IconData
) {
    // In search mode this slot becomes a collapse button with a fixed 36dp size. Otherwise it is
    // the caller's navigation button, inset by navigationIconStart.
    if (toolbarState.searchActive) {
        val localView = LocalView.current
        IconButton(
            onClick = {
                // While the keyboard is shown, the first press only hides it
                val rootWindowInsets = ViewCompat.getRootWindowInsets(localView)
                val imeVisible = rootWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true
                if (imeVisible) {
                    localView.hideSoftKeyboard()
                } else {
                    // Resets the text, calls hideSearch and then reports false. The callback fires
                    // after the state is updated, so a listener that reads toolbarState sees
                    // search already closed.
                    toolbarState.updateSearchText(emptyZeroLength)
                    toolbarState.hideSearch()
                    onSearchActiveChanged(false)
                }
            },
            modifier = Modifier.size(36.dp)
        ) {
            ToolbarComposables.searchCollapseIconLambda()
        }
    } else {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .padding(start = navigationIconStart)
                .size(36.dp)
        ) {
            // copy builds a new IconData for this call, so the caller's navigationIcon object is
            // left as it was.
            navigationIcon.copy(
                autoMirrored = false,
            ).toApIcon()
        }
    }
}

/**
 * Renders either an editable search box over a stretched background image, or the title as a
 * single ellipsized line. Which one appears depends on showBack and searchActive together.
 */
@Composable
private fun renderSearchField(
    toolbarState: SearchState,
    modifier: Modifier,
    focusRequester: FocusRequester,
    onQueryChanged: (String) -> Unit,
    setSearchFocused: (Boolean) -> Unit,
    emptyZeroLength: String
) {
    if (toolbarState.showBack && toolbarState.searchActive) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Drawn first, so it sits beneath the TextField. FillBounds stretches the drawable to
            // the box, and it has an empty contentDescription.
            Image(
                painter = painterResource(MaterialTheme.drawables.allServiceSearchBoxBg),
                contentDescription = "",
                modifier = modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds,
            )

            val text = toolbarState.searchField
            // showSearch is used here as the TextField's singleLine flag.
            val waitForText = toolbarState.showSearch
            val focusRequesterModifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onGloballyPositioned { setSearchFocused(true) }
            val textStyle = MaterialTheme.textStyle.bodyMediumNormal
                .copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = MaterialTheme.textSize.base
                )
            val onSurfaceColor = MaterialTheme.colorScheme.onSurface
            // The container and every indicator are transparent so the background image shows
            // through. Only the text, cursor and half-alpha placeholder get colour.
            val colors = TextFieldDefaults.colors(
                focusedTextColor = onSurfaceColor,
                unfocusedTextColor = onSurfaceColor,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.secondary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                unfocusedPlaceholderColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            )

            TextField(
                value = text,
                onValueChange = {
                    toolbarState.searchField = it
                    onQueryChanged(
                        it.text.toPersianLetters().removeZwnj()
                    )
                },
                placeholder = {
                    val hintText = toolbarState.searchHint
                    Text(
                        text = hintText,
                        style = MaterialTheme.textStyle.bodyMediumNormal
                            .copy(
                                color = MaterialTheme.colors.disabledTextColorAccent,
                                fontSize = MaterialTheme.textSize.base
                            ),
                    )
                },
                trailingIcon = {
                    if (toolbarState.searchField.text.isNotEmpty()) {
                        // Shown only while the stored text is non-empty. It replaces the value
                        // with the cursor at offset 0 and passes emptyZeroLength to the callback
                        // as is, without the conversion used for typed text.
                        IconButton(
                            onClick = {
                                toolbarState.searchField = TextFieldValue(
                                    emptyZeroLength,
                                    selection = TextRange(0)
                                )
                                onQueryChanged(emptyZeroLength)
                            },
                        ) {
                            ToolbarComposables.clearTextIconLambda()
                        }
                    }
                },
                modifier = focusRequesterModifier,
                textStyle = textStyle,
                colors = colors,
                singleLine = waitForText,
            )
        }
    } else {
        // heading lets screen readers jump to the title. The polite live region makes them
        // announce a changed title without interrupting current speech.
        Text(
            text = toolbarState.title,
            modifier = Modifier
                .padding(start = MaterialTheme.spacing.small)
                .semantics(mergeDescendants = false) {
                    heading()
                    liveRegion = LiveRegionMode.Polite
                },
            style = MaterialTheme.textStyle.titleMediumBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Chooses between inline icons and the overflow menu. The split depends on searchActive,
 * isToolbarClickable and tabIndex.
 */
@Composable
private fun RowScope.renderTopAppBarActions(
    toolbarState: SearchState,
    onSearchActiveChanged: (Boolean) -> Unit,
    icons: List<IconData>,
    isToolbarClickable: Boolean
) {
    // One expanded flag serves both overflow menu calls below. The branches exclude each other, so
    // only one menu exists at a time.
    var expanded by remember { mutableStateOf(false) }
    // Opening search sets the state through showSearch and then notifies the caller. The tint and
    // label are resolved from the theme on each recomposition.
    val searchIcon = IconData(
        icon = DrawableIds.ic_search,
        onClick = {
            toolbarState.showSearch()
            onSearchActiveChanged(true)
        },
        tint = MaterialTheme.colors.bodyColorAccent,
        contentDescription = stringResource(StringResources.ap_general_search)
    )

    // The search icon is put first only in back mode while not searching, so it always takes the
    // first inline slot.
    val allIcons = if (toolbarState.showBack && !toolbarState.searchActive) {
        listOf(searchIcon) + icons
    } else {
        icons
    }

    // tabIndex is used as a count. With tabIndex 2 and allIcons [search, a, b, c], the inline pair
    // is search and a, and b and c go to overflow.
    val visibleActions = allIcons.take(toolbarState.tabIndex)
    val overflowIcons = allIcons.drop(toolbarState.tabIndex)

    // While searching, no icons are shown inline. Only the menu button appears, and it lists the
    // caller's icons without the search icon, ignoring the tabIndex split.
    if (toolbarState.searchActive) {
        if (isToolbarClickable) {
            renderOverflowMenu(
                icons = icons,
                expanded = expanded,
                onDismissRequest = { expanded = false },
                onMenuOpen = { expanded = true }
            )
        }
    } else if (isToolbarClickable) {
        visibleActions.forEach { item ->
            IconButton(
                onClick = { item.onClick?.invoke() },
                modifier = Modifier
                    .padding(end = MaterialTheme.spacing.small)
                    .size(36.dp)
            ) {
                item.copy(
                    iconSize = 24.dp,
                    autoMirrored = false,
                ).toApIcon()
            }
        }

        // When allIcons fits within tabIndex, the overflow list is empty and no menu button is
        // drawn.
        if (overflowIcons.isNotEmpty()) {
            renderOverflowMenu(
                icons = overflowIcons,
                expanded = expanded,
                onDismissRequest = { expanded = false },
                onMenuOpen = { expanded = true }
            )
        }
    } else {
        // Reached when the caller's icons do not outnumber tabIndex. Every entry, including the
        // search icon if it was added, is drawn inline and none are hidden.
        allIcons.forEach { item ->
            IconButton(
                onClick = { item.onClick?.invoke() },
                modifier = Modifier
                    .padding(end = MaterialTheme.spacing.small)
                    .size(36.dp)
            ) {
                item.copy(
                    iconSize = 24.dp,
                    autoMirrored = false,
                ).toApIcon()
            }
        }
    }
}

/**
 * Stateless: the caller owns expanded and changes it through the two callbacks. Opening and
 * closing depend on that caller state actually being updated.
 */
@Composable
fun renderOverflowMenu(
    icons: List<IconData>,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onMenuOpen: () -> Unit
) {
    // The button and the DropdownMenu share this Box, so the menu opens anchored to the button.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            onClick = onMenuOpen,
            modifier = Modifier
                .padding(end = MaterialTheme.spacing.small)
                .size(36.dp)
        ) {
            ToolbarComposables.overflowMenuLambda()
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            containerColor = MaterialTheme.colors.surfaceColor,
        ) {
            // Each item runs its own action first and then asks for dismissal. A null onClick
            // still closes the menu.
            icons.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item.contentDescription,
                            modifier = Modifier
                                .padding(end = MaterialTheme.spacing.medium)
                                .semantics(mergeDescendants = false) {
                                    // The label text is hidden from accessibility services, so the
                                    // item is exposed without it.
                                    invisibleToUser()
                                },
                            style = MaterialTheme.textStyle.bodyMediumNormal
                        )
                    },
                    onClick = {
                        item.onClick?.invoke()
                        onDismissRequest()
                    },
                    leadingIcon = {
                        item.copy(
                            modifier = Modifier.padding(start = MaterialTheme.spacing.medium),
                            autoMirrored = false
                        ).toApIcon()
                    }
                )
            }
        }
    }
}

/**
 * Arguments are passed by position, so their order here must match the order of SearchState's
 * constructor parameters.
 */
private fun createToolbarState(
    title: String,
    showBack: Boolean,
    searchActive: Boolean,
    showSearch: Boolean,
    searchText: String,
    searchHint: String,
    tabIndex: Int
): SearchState = SearchState(
    title,
    showBack,
    searchActive,
    showSearch,
    searchText,
    searchHint,
    tabIndex
)

/**
 * Defaults give a non-back toolbar with two inline action slots. The hint default is read from
 * resources at the call site.
 */
@Composable
fun rememberToolbarState(
    initialTitle: String,
    showBack: Boolean = false,
    searchActive: Boolean = false,
    showSearch: Boolean = true,
    searchText: String = "",
    searchHint: String = stringResource(StringResources.ap_dashboard_toolbar_search_hint),
    tabIndex: Int = 2
): SearchState {
    // The initializer runs only when no saved value exists. After that the Saver restores the
    // state, so later changes to initialTitle or the other arguments are not applied to the
    // returned instance.
    return rememberSaveable(
        saver = SearchState.Saver
    ) {
        createToolbarState(
            title = initialTitle,
            showBack = showBack,
            searchActive = searchActive,
            showSearch = showSearch,
            searchText = searchText,
            searchHint = searchHint,
            tabIndex = tabIndex
        )
    }
}
