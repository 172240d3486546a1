/*
 * Builds the Compose screen where the user picks an app language, from a header down to a
 * scrolling list of language cards. SelectLanguageScreen draws a top bar, two fixed heading texts
 * and an optional description from SelectLanguageState, then fills a LazyColumn through
 * buildLanguageList. Each row goes renderLanguageItem, LanguageItem, LanguageItemContent,
 * LanguageItemCardContent, and tapping a card sends LanguageSelected with that config through
 * onEvent. The screen holds no selection state of its own; long-pressing the top bar sends
 * ToolbarLongClick, and every choice is reported to the caller's onEvent.
 */
package ir.welvotra.android.registration.fragmengts.language

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource as painterFromDrawable
import app.base.LanguageConfig
import app.registration5.SelectLanguageComposables
import app.registration5.SelectLanguageState
import app.resources6.DrawableIds
import app.resources6.StringResources
import ui.theme.colors
import ui.theme.spacing
import ui.theme.textStyle

/**
 * لیست زبان‌ها
 *
 * کارت هر زبان: عنوان سمت راست و دکمه فلش سمت چپ؛
 */

val languages = listOf(
    LanguageConfig("fa", "IR", "فارسی", "Persian", "rtl", "nyekan", "+98", true, true),
    LanguageConfig("en", "US", "English", "English", "ltr", "droidsans", "+1", false, true)
)

/**
 * Forces right-to-left layout for the card whatever the app locale is, so the Row below always
 * puts the title at the right edge and the arrow at the left; in a left-to-right locale without
 * this, the two would swap sides.
 */
@Composable
fun LanguageItem(language: LanguageConfig, onClick: () -> Unit) {
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LanguageItemContent(onClick, language)
    }
}

/**
 * The 64dp height includes the vertical padding, so the visible card is 64dp minus twice the
 * vertical spacing. Because padding comes before clickable in the modifier chain, taps in the
 * padded margin around the card do not trigger onClick. The corner radius reuses the horizontal
 * spacing value.
 */
@Composable
fun LanguageItemContent(
    onClick: () -> Unit,
    language: LanguageConfig
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(
                horizontal = MaterialTheme.spacing.horizontal,
                vertical = MaterialTheme.spacing.vertical
            )
            .clickable { onClick() },
        shape = RoundedCornerShape(MaterialTheme.spacing.horizontal),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colors.surfaceColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        LanguageItemCardContent(language)
    }
}

/**
 * The ColumnScope receiver lets this run directly inside Card's content lambda. The Row fills the
 * card, and SpaceBetween pushes the title and the icon box to opposite ends.
 */
@Composable
fun ColumnScope.LanguageItemCardContent(language: LanguageConfig) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = MaterialTheme.spacing.horizontal,
                vertical = 0.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The explicit white color and 12sp size override whatever color and size the theme style
        // sets.
        Text(
            text = language.title,
            color = Color.White,
            fontSize = 12.sp,
            style = MaterialTheme.textStyle.labelMediumNormal
        )
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = MaterialTheme.colors.primaryColorAccent,
                    shape = RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The language title serves as the content description, so accessibility services
            // announce the language name rather than the arrow.
            Icon(
                painter = painterFromDrawable(DrawableIds.ui_ic_arrow_left),
                contentDescription = language.title,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colors.bodyColorAccent
            )
        }
    }
}

/**
 * The top bar uses combinedClickable with no indication, so presses show no ripple. A tap calls a
 * handler that does nothing, and only a long press has an effect. Zero window insets stop the bar
 * from adding system-bar padding above its 56dp height.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SelectLanguageScreen(
    state: SelectLanguageState,
    onEvent: (SelectLanguageEvent) -> Unit
) {
    val contentHorizontalPadding = MaterialTheme.spacing.horizontal
    // Remembered so the same interaction source is kept across recompositions instead of a new one
    // being made each time.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        TopAppBar(
            title = SelectLanguageComposables.languageTitleLambda,
            modifier = Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = ::onBackPressed,
                onLongClick = { sendSelectEvent(onEvent) }
            ),
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colors.surfaceColor
            ),
            expandedHeight = 56.dp,
            windowInsets = WindowInsets(0, 0, 0, 0)
        )
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
        Text(
            text = stringResource(StringResources.ap_register_select_language_top_fa),
            modifier = Modifier.padding(horizontal = contentHorizontalPadding),
            style = MaterialTheme.textStyle.titleLargeBold,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(StringResources.ap_register_select_language_top_en),
            modifier = Modifier.padding(horizontal = contentHorizontalPadding),
            style = MaterialTheme.textStyle.titleMediumNormal,
            color = MaterialTheme.colors.bodyColorTranslucent,
            textAlign = TextAlign.Center
        )
        // Both the spacer and the text sit inside the let, so a null, empty or whitespace-only
        // description leaves no extra gap.
        state.optionalDescription.takeIf { !it.isNullOrBlank() }?.let { description ->
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = contentHorizontalPadding),
                style = MaterialTheme.textStyle.bodyMediumNormal,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = MaterialTheme.spacing.medium)
        ) {
            buildLanguageList(state, onEvent)
        }
    }
}

/**
 * Wraps the callback so the top bar's long-press handler only forwards ToolbarLongClick to the
 * screen's caller.
 */
private fun sendSelectEvent(onEvent: (SelectLanguageEvent) -> Unit) {
    onEvent(SelectLanguageEvent.ToolbarLongClick)
}

private fun onBackPressed() {
    // no-op
}

/**
 * Items come from state.languages, not from the top-level languages list. LazyColumn requires item
 * keys to be unique, so two configs with the same language value would throw. A null contentType
 * puts every row in one reuse group, and each row's click handler captures list[i] and sends it in
 * LanguageSelected.
 */
private fun LazyListScope.buildLanguageList(
    state: SelectLanguageState,
    onEvent: (SelectLanguageEvent) -> Unit
) {
    val list = state.languages
    items(
        count = list.size,
        key = { languageKey(list[it]) },
        contentType = { null }
    ) { i ->
        renderLanguageItem(list[i]) { onEvent(SelectLanguageEvent.LanguageSelected(list[i])) }
    }
}

/**
 * The key is the config's language property, which keeps each item's identity and scroll position
 * steady when the list is reordered.
 */
private fun languageKey(language: LanguageConfig): Any = language.language

/**
 * Thin composable wrapper that passes the row's config and click handler straight to LanguageItem.
 */
@Composable
private fun renderLanguageItem(
    language: LanguageConfig,
    onClick: () -> Unit
) = LanguageItem(language = language, onClick = onClick)
