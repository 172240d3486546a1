/*
 * Draws a screen where a sync period in minutes is typed and saved. A toolbar sits above a column
 * holding help text, an input field and a save button. The composable keeps no state of its own.
 * It reads the field text and the error from uiState, and it turns each user action into a
 * SyncCardsEvent passed to onEvent. Any check or storage of the value is done by whatever handles
 * onEvent, and the result comes back through a new uiState.
 */
package ir.welvotra.android.core.beltavik.presentation.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import app.beltavik.hilt.SyncCardsUiState
import components.ApButtonFilled
import app.ui.compose.ApScaffold
import app.ui.compose.ApTextField
import app.ui.compose.IconData
import app.ui.compose.OverFlowToolbar
import app.ui.compose.rememberToolbarState
import ui.theme.ApTheme
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTextSizes
import ui.theme.appTypography
import ui.theme.body
import ui.theme.input
import ui.theme.label
import ui.theme.onSurface
import ui.theme.primaryText
import ui.theme.secondaryText
import ui.theme.surface

/**
 * themeMode is only forwarded to ApTheme; uiState and onEvent carry all data in and out.
 */
@Composable
fun SyncCardsScreen(
    uiState: SyncCardsUiState,
    onEvent: (SyncCardsEvent) -> Unit,
    themeMode: Int,
) {
    // Everything inside reads its colours, spacing and text sizes from MaterialTheme, so it must
    // sit under this theme wrapper.
    ApTheme(themeMode, "en") {
        val toolbarState = rememberToolbarState(
            initialTitle = "Payment Cards",
        )

        // In the toolbar, the close icon sends BackPressed and onBackClick sends Refresh, while
        // the arrow icon is passed with clickable set to false. In the content, the modifier order
        // matters: scaffold insets come first, then the surface colour, then horizontal padding.
        // This lets the colour fill the full width while the children stay inset.
        ApScaffold(
            containerColor = MaterialTheme.appColors.background,
            topBar = {
                OverFlowToolbar(
                    toolbarState = toolbarState,
                    navigationIcon = IconData(
                        icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        tint = MaterialTheme.appColors.onSurface,
                        contentDescription = "Back to QA tools",
                        clickable = false
                    ),
                    icons = listOf(
                        IconData(
                            icon = Icons.Default.Close,
                            tint = MaterialTheme.appColors.onSurface,
                            onClick = { onEvent(SyncCardsEvent.BackPressed) },
                            contentDescription = "Close QA tools"
                        )
                    ),
                    containerColor = MaterialTheme.appColors.surface,
                    navigationIconStart = MaterialTheme.appSpacing.medium,
                    onBackClick = { onEvent(SyncCardsEvent.Refresh) }
                )
            },
            content = { paddingValues ->
                val spacing = MaterialTheme.appSpacing.medium

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(MaterialTheme.appColors.surface)
                        .padding(horizontal = spacing),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The top padding equals the spacedBy gap, so the first child sits as far from
                    // the toolbar as the children sit from each other. The stated range is the one
                    // savePeriod checks.
                    Text(
                        text = "Enter a whole number from 0 to 999,999,999 minutes. 0 means force sync every time.",
                        modifier = Modifier.padding(top = spacing),
                        style = MaterialTheme.appTypography.body.copy(
                            color = MaterialTheme.appColors.secondaryText,
                            fontSize = MaterialTheme.appTextSizes.body
                        )
                    )

                    // Each keystroke sends the raw text as SyncPeriodChanged, and the field shows
                    // only what uiState returns. A null errorMessage shows as empty supporting
                    // text. No parsing happens here: savePeriod rejects text such as "" or "12a".
                    ApTextField(
                        value = uiState.syncPeriod,
                        onValueChange = { onEvent(SyncCardsEvent.SyncPeriodChanged(it)) },
                        label = "Card's Sync Period Time (minute)",
                        supportingTextValue = uiState.errorMessage ?: "",
                        labelStyle = MaterialTheme.appTypography.label.copy(
                            fontSize = MaterialTheme.appTextSizes.label,
                            fontWeight = FontWeight.Bold
                        ),
                        textStyle = MaterialTheme.appTypography.input.copy(
                            color = MaterialTheme.appColors.primaryText,
                            fontSize = MaterialTheme.appTextSizes.input
                        ),
                        keyboardType = KeyboardType.Number,
                    )

                    // Retry is mapped to savePeriod in SyncCardsViewModel. align overrides the
                    // column's Start alignment for this button only.
                    ApButtonFilled(
                        text = "Save config",
                        onClick = { onEvent(SyncCardsEvent.Retry) },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        contentDescription = "Save config",
                    )
                }
            })
    }
}
