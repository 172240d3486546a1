/*
 * Renders a log viewer screen in Compose, driven entirely by a LogUiState and reporting every user
 * action as a LogEvent through one onEvent callback, so nothing here changes state on its own.
 * LogScreen applies ApTheme and hands off to the scaffold, which stacks a filter toolbar, a row
 * with the log count, auto-scroll and clear controls, and a weighted card for the main content.
 * That card picks one view from the state: a loading spinner, a message, or a lazy list of log
 * cards. Each card shows the entry's highlighted text with a bar colored by severity, and the
 * current filter is highlighted on top.
 */
package ir.welvotra.android.core.beltavik.presentation.log

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.log.LogScreenSingletons
import app.log.LogUiState
import app.elneno.highlightText
import com.dorlerio.aspardproject.app.R
import app.ui.compose.ApScaffold
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.NewDesignThumbSwitch
import app.ui.compose.rememberToolbarState
import app.util2.removeZwnj
import app.util2.toPersianLetters
import app.diagnostics.LogItem
import ir.welvotra.android.core.beltavik.domain.model.LogSeverity
import welladex.toHighlightedStyleString
import ui.theme.ApTheme
import ui.theme.colors
import ui.theme.spacing
import ui.theme.textSize
import ui.theme.textStyle
import ui.theme.accent
import ui.theme.cardBackground
import ui.theme.default
import ui.theme.emphasis
import ui.theme.error
import ui.theme.iconTint
import ui.theme.normal
import ui.theme.success
import ui.theme.surface
import ui.theme.textMuted
import ui.theme.textPrimary
import ui.theme.textSecondary
import ui.theme.warning
import ui.theme.wide

/**
 * Entry point for the screen; themeResId is passed straight to ApTheme, and everything inside
 * reads colors, spacing and text styles from that theme.
 */
@Composable
internal fun LogScreen(
    uiState: LogUiState,
    onEvent: (LogEvent) -> Unit,
    themeResId: Int,
) {
    ApTheme(themeResId, "en") {
        LogScreenScaffold(uiState = uiState, onEvent = onEvent)
    }
}

/**
 * Renders nothing at all when logCount is zero, so the count text, auto-scroll toggle and clear
 * button appear only while there are lines to show.
 */
@Composable
private fun LogControls(
    autoScroll: Boolean,
    logCount: Int,
    isClearing: Boolean,
    onEvent: (LogEvent) -> Unit
) {
    if (logCount > 0) {
        // Singular or plural by count: 1 gives "1 Log found" and 3 gives "3 Logs found".
        Text(
            text = if (logCount == 1) "$logCount Log found" else "$logCount Logs found",
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.horizontal,
                top = MaterialTheme.spacing.vertical,
                end = MaterialTheme.spacing.horizontal
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.textStyle.default.copy(color = MaterialTheme.colors.textMuted)
        )


        // SpaceBetween places the auto-scroll group at the start and the clear button at the end;
        // there is no end padding, so the button sits against the parent's own horizontal padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.horizontal,
                    top = MaterialTheme.spacing.horizontal,
                    bottom = MaterialTheme.spacing.horizontal,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The label and switch share one clickable row, so tapping the text also toggles; it
            // sends the negation of the current value rather than reading the switch.
            Row(
                modifier = Modifier.clickable {
                    onEvent(LogEvent.AutoScrollChanged(!autoScroll))
                },
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.vertical),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch reports its new checked value directly, so both paths produce the
                // same AutoScrollChanged event.
                NewDesignThumbSwitch(
                    checked = autoScroll,
                    onCheckedChange = { onEvent(LogEvent.AutoScrollChanged(it)) },
                    contentDescription = "Auto Scroll to last"
                )
                Text(
                    text = "Auto Scroll to last",
                    style = MaterialTheme.textStyle.default.copy(
                        color = MaterialTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // Clicks go to onEvent; while isClearing is true the button is disabled, so repeated
            // taps during a clear are dropped.
            ClearLogsButton(isClearing = isClearing) {
                onEvent(LogEvent.Retry)
            }

        }
    }
}

/**
 * Branch order matters: loading wins over everything, an unavailable logger hides any error, and
 * an error hides both the empty message and the list. Only the error branch offers a retry action.
 */
@Composable
private fun QaLogsContent(
    uiState: LogUiState,
    onEvent: (LogEvent) -> Unit
) {
    when {
        uiState.isLoading -> LogsLoadingState()
        !uiState.loggerAvailable -> LogsMessage(message = "Logging is unavailable in this build.")
        uiState.errorMessage != null -> LogsMessage(
            message = uiState.errorMessage,
            onRetry = { onEvent(LogEvent.Reset) }
        )

        // LogList is reached only when logLines is non-empty, which it relies on because it calls
        // last() on the list.
        uiState.logLines.isEmpty() -> {
            // A blank filter means nothing has been logged; otherwise the filter is inserted as a
            // format argument, so a filter of net reads No logs match "net".
            val message = if (uiState.filter.isBlank()) {
                "No logs have been collected yet."
            } else {
                "No logs match \"%s\".".format(uiState.filter)
            }
            LogsMessage(message = message)

        }

        else -> LogList(logs = uiState.logLines, query = uiState.filter, autoScroll = uiState.autoScroll)
    }
}

/**
 * Shows a 24dp spinner in place of the delete icon while clearing, keeping the same size so the
 * button does not change width.
 */
@Composable
private fun RowScope.ClearLogsButtonContent(isClearing: Boolean) {
    if (isClearing) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colors.accent,
            strokeWidth = 2.dp
        )
    } else {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Clear logs",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.textPrimary
        )
    }
    Spacer(modifier = Modifier.width(MaterialTheme.spacing.horizontal))
    Text(
        text = "Remove All Logs",
        style = MaterialTheme.textStyle.wide.copy(
            color = MaterialTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold
        )
    )


}

/**
 * Wraps the content in a TextButton whose enabled flag is the inverse of isClearing.
 */
@Composable
private fun ClearLogsButton(isClearing: Boolean, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        enabled = !isClearing
    ) {
        ClearLogsButtonContent(isClearing = isClearing)
    }
}

/**
 * Requires a non-empty logs list. The initial index only applies when the list state is first
 * remembered; later jumps come from the effect below.
 */
@Composable
private fun LogList(logs: List<LogItem>, query: String, autoScroll: Boolean) {
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = if (autoScroll) logs.lastIndex else 0)
    val lastInLog = logs.last()
    // Keyed on the last entry's id and the toggle, so it re-runs when a new line is appended or
    // auto-scroll is turned on. With 10 lines the target is index 9; after one more arrives with a
    // new id, it scrolls to index 10. Turning auto-scroll off re-runs the effect but does nothing.
    LaunchedEffect(lastInLog.id, autoScroll) {
        if (autoScroll) {
            listState.scrollToItem(logs.lastIndex)
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            horizontal = MaterialTheme.spacing.horizontal,
            vertical = MaterialTheme.spacing.vertical
        ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.vertical),
    ) {
        populateLogItems(logs = logs, query = query)
    }
}

/**
 * Each row is keyed by its LogItem id, so the list keeps item identity and scroll position when
 * lines are added; ids therefore need to be unique across the list.
 */
private fun LazyListScope.populateLogItems(
    logs: List<LogItem>,
    query: String
) {
    items(
        count = logs.size,
        key = { index -> logs[index].id },
        contentType = { "log" }
    ) { index ->
        LogEntryCard(
            item = logs[index],
            query = query
        )
    }
}

/**
 * Theme colors are read into locals first because remember's calculation block cannot read
 * composition values such as MaterialTheme.colors.
 */
@Composable
private fun LogEntryCard(item: LogItem, query: String) {
    val normalColor = MaterialTheme.colors.textPrimary
    val secondaryColor = MaterialTheme.colors.textSecondary
    val errorColor = MaterialTheme.colors.error
    val warningColor = MaterialTheme.colors.warning
    val successColor = MaterialTheme.colors.success

    // An exhaustive mapping from severity to the side bar color; NORMAL reads its color directly
    // since it is not passed to the text styling.
    val barColor = when (item.severity) {
        LogSeverity.ERROR -> errorColor
        LogSeverity.WARNING -> warningColor
        LogSeverity.SUCCESS -> successColor
        LogSeverity.NORMAL -> MaterialTheme.colors.normal
    }

    // Rebuilds the styled string only when the text or any of the five colors changes, so a theme
    // switch restyles every card while ordinary recomposition reuses the cached result.
    val annotated = remember(
        item.highlightedText,
        normalColor,
        secondaryColor,
        errorColor,
        warningColor,
        successColor
    ) {
        item.highlightedText.toHighlightedStyleString(
            defaultColor = normalColor,
            accentColor = secondaryColor,
            errorColor = errorColor,
            warningColor = warningColor,
            successColor = successColor
        )
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colors.cardBackground
        ),
    ) {
        LogEntryCardContent(
            annotated = annotated,
            query = query,
            textColor = normalColor,
            barColor = barColor
        )
    }
}

/**
 * Layers a severity bar behind the text inside a padded Box; the text supplies the height and the
 * bar stretches to match it.
 */
@Composable
private fun ColumnScope.LogEntryCardContent(
    annotated: AnnotatedString,
    query: String,
    textColor: Color,
    barColor: Color
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.vertical,
                vertical = MaterialTheme.spacing.vertical
            )
    ) {
        // matchParentSize sizes this box to the outer Box after the text is measured without
        // adding to that size, so the 3dp bar spans exactly the text's height.
        Box(
            modifier = Modifier.matchParentSize()
        ) {
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(
                        color = barColor,
                        RoundedCornerShape(2.dp)
                    )
            )

        }

        // The start padding is the bar width plus one spacing step, so the text begins just past
        // the bar with a fixed gap. Query highlighting is applied on top of the severity styling
        // already in annotated.
        Text(
            text = highlightText(annotated, query),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 3.dp + MaterialTheme.spacing.vertical
                ),
            color = textColor,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.textStyle.wide.copy(
                fontSize = MaterialTheme.textSize.small
            )
        )

    }
}

/**
 * Centered spinner with a muted caption, filling the whole content card while isLoading is true.
 */
@Composable
private fun LogsLoadingState() {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = MaterialTheme.colors.accent
            )

            Text(
                text = "Loading logs\u2026",
                style = MaterialTheme.textStyle.default.copy(color = MaterialTheme.colors.textMuted)
            )
        }


    }
}

/**
 * Shared empty, unavailable and error view. contentDescription defaults to null, so the
 * illustration is not described for accessibility unless a caller supplies text.
 */
@Composable
private fun LogsMessage(
    contentDescription: String? = null,
    message: String,
    onRetry: (() -> Unit)? = null
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(MaterialTheme.spacing.extraSmall),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The illustration follows the system dark-mode setting, not themeResId, so it can
            // differ from the app theme in use.
            val icon = if (isSystemInDarkTheme()) {
                R.drawable.img_inbox_empty_state_dark
            } else {
                R.drawable.img_inbox_empty_state_light
            }
            val painter = painterResource(id = icon)
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(100.dp),
                tint = MaterialTheme.colors.textMuted
            )

            Text(
                text = message,
                style = MaterialTheme.textStyle.emphasis.copy(
                    color = MaterialTheme.colors.textMuted,
                    fontWeight = FontWeight.Bold
                )
            )
            // The retry button is drawn only when onRetry is non-null; inside run, this is the
            // callback itself, used as the button's click handler.
            onRetry?.run {
                TextButton(
                    onClick = this,
                    content = LogScreenSingletons.retryButtonLambda
                )
            }

        }
    }


}

/**
 * Scaffold insets are applied before the surface background, so the inset area keeps the
 * scaffold's cardBackground color.
 */
@Composable
private fun LogScreenScaffold(uiState: LogUiState, onEvent: (LogEvent) -> Unit) {
    ApScaffold(
        topBar = {
            LogToolbar(filter = uiState.filter, onEvent = onEvent)
        },
        containerColor = MaterialTheme.colors.cardBackground,
        content = { paddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings)
                    .background(MaterialTheme.colors.surface)
                    .padding(horizontal = MaterialTheme.spacing.horizontal),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LogControls(
                    autoScroll = uiState.autoScroll,
                    logCount = uiState.logLines.size,
                    isClearing = uiState.isClearing,
                    onEvent = onEvent
                )

                // weight(1f) gives the content card all height left after the controls row and the
                // bottom spacer, so the list scrolls inside it instead of pushing the spacer off
                // screen.
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colors.surface
                    ),
                    modifier = Modifier.fillMaxWidth().weight(1f),
                ) {
                    QaLogsContent(uiState = uiState, onEvent = onEvent)
                }

                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

            }
        }
    )
}

/**
 * The toolbar owns the search field and starts with the current filter; changes flow back out as
 * events rather than being stored here.
 */
@Composable
private fun LogToolbar(filter: String, onEvent: (LogEvent) -> Unit) {
    val toolbarState = rememberToolbarState(
        initialTitle = "Logs",
        showBack = true,
        searchText = filter,
        searchHint = "Filter logs"
    )
    // Keyed on the field text, so it also fires once on first composition, and each keystroke
    // cancels the previous run and starts a new one. The text passes through toPersianLetters and
    // then removeZwnj before it is sent, so the filter in state is the normalized form and not the
    // raw input.
    LaunchedEffect(toolbarState.searchField.text) {
        onEvent(
            LogEvent.FilterChanged(
                toolbarState.searchField.text
                    .toPersianLetters()
                    .removeZwnj()
            )
        )
    }
    // Marked not clickable, so the navigation icon is drawn only; back handling comes through
    // onBackClick on the toolbar.
    val leftIcon = IconData(
        icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
        tint = MaterialTheme.colors.iconTint,
        contentDescription = "Back to QA tools",
        clickable = false,
    )

    val rightIcon = IconData(
        icon = Icons.Default.Close,
        tint = MaterialTheme.colors.iconTint,
        contentDescription = "Close QA tools",
        onClick = {
            onEvent(LogEvent.Refresh)
        }
    )

    // Only rightIcon goes in the icons list; leftIcon is placed as the navigation icon, inset by
    // the medium spacing.
    OverFlowToolbar(
        toolbarState = toolbarState,
        onBackClick = { onEvent(LogEvent.BackPressed) },
        icons = listOf(rightIcon),
        containerColor = MaterialTheme.colors.surface,
        navigationIcon = leftIcon,
        navigationIconStart = MaterialTheme.spacing.medium
    )

}
