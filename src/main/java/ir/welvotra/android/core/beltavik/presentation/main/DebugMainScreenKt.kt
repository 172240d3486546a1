/*
 * Renders the QA debug menu: a themed scaffold whose toolbar closes the screen and whose body
 * lists the debug sections held in DebugMainState. The screen keeps no state of its own except the
 * remembered toolbar state. User actions leave only through onEvent: the toolbar back action sends
 * BackPressed, and a row tap passes the section id up through EnvironmentSectionList into
 * SectionSelected. EnvironmentSectionItem draws one row and builds its accessibility label.
 */
package ir.welvotra.android.core.beltavik.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ui.theme.ApTheme
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTypography

import app.ui.compose.ApScaffold
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.rememberToolbarState

import debug.DebugMainState

import app.diagnostics.DebugSection

import welladex.toSectionIcon

/**
 * Stateless entry point: the caller owns uiState and handles every DebugMainEvent, so new state
 * reaches this screen only through recomposition with a new DebugMainState.
 */
@Composable
fun DebugQaMainScreen(
    uiState: DebugMainState,
    onEvent: (DebugMainEvent) -> Unit,
    themeMode: Int,
) {
    // The second argument is always the literal "en", whatever the device setting is; only
    // themeMode varies with the caller.
    ApTheme(themeMode, "en") {
        // Keeps the toolbar state across recompositions, so the fixed title is set up once rather
        // than on each recomposition.
        val searchState = rememberToolbarState(
            initialTitle = "QA environment tools",
        )
        // The toolbar has an empty icons list, so its only action is the back callback, which
        // turns into DebugMainEvent.BackPressed.
        ApScaffold(
            topBar = {
                OverFlowToolbar(
                    toolbarState = searchState,
                    icons = emptyList(),
                    onBackClick = {
                        onEvent(DebugMainEvent.BackPressed)
                    },
                    containerColor = MaterialTheme.appColors.tone52,
                    navigationIcon = IconData(
                        icon = Icons.Default.Close,
                        tint = MaterialTheme.appColors.tone51,
                        contentDescription = "Close QA tools",
                        clickable = false,
                    ),
                    navigationIconStart = MaterialTheme.appSpacing.toolbarSpacing,
                )
            },
            containerColor = MaterialTheme.appColors.tone27,
            content = { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(MaterialTheme.appColors.tone52),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Converts the bare section id from the list into a typed SectionSelected
                    // event, so the list composables never see DebugMainEvent.
                    EnvironmentSectionList(
                        sections = uiState.sections,
                        onSectionClick = { id: Int ->
                            onEvent(DebugMainEvent.SectionSelected(id))
                        },
                    )
                }
            },
        )
    }
}

/**
 * Draws the scrolling list and only forwards the tapped section's id; it does not check or change
 * the list.
 */
@Composable
private fun EnvironmentSectionList(
    sections: List<DebugSection>,
    onSectionClick: (Int) -> Unit,
) {
    // The bottom padding keeps the last row and its divider clear of the screen edge; an empty
    // list shows only the Box background.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = MaterialTheme.appSpacing.medium),
    ) {
        // Section ids are the lazy keys, so a row keeps its item state when sections are
        // reordered, and two sections with the same id make LazyColumn throw.
        items(sections, key = { section -> section.id }) { section ->
            EnvironmentSectionItem(
                section = section,
                onClick = { onSectionClick(section.id) },
            )

            // Each row is followed by a divider, so the last row gets one too.
            HorizontalDivider(
                color = MaterialTheme.appColors.tone02,
            )
        }
    }
}

@Composable
private fun EnvironmentSectionItem(
    section: DebugSection,
    onClick: () -> Unit,
) {
    // The container color matches the scaffold's containerColor, so rows keep the scaffold tone
    // against the Box's tone52 background.
    ListItem(
        headlineContent = {
            Text(
                text = section.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.appTypography.titleStyle(),
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            // Reads title and description as one button for accessibility services
            .semantics(mergeDescendants = true) {
                // For a section titled "Network" with description "Mock responses", this announces
                // "Network. Mock responses". The spoken text is never cut short, even when the
                // visible title is cut at one line and the description at two.
                contentDescription = "${section.title}. ${section.description}"
                // Both icons have a null contentDescription, so this merged label is the only text
                // spoken for the row.
                role = Role.Button
            },
        supportingContent = {
            Text(
                text = section.description,
                modifier = Modifier.padding(top = MaterialTheme.appSpacing.small),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.appTypography.bodyStyle().copy(
                    color = MaterialTheme.appColors.tone36,
                ),
            )
        },
        leadingContent = {
            Icon(
                imageVector = section.toSectionIcon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.appColors.tone51,
            )
        },
        trailingContent = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
            )
        },
        colors = ListItemDefaults.colors(
            containerColor = MaterialTheme.appColors.tone27,
        ),
    )
}
