/*
 * Supplies one shared composable lambda that draws the header item of the Info screen list: a row
 * with an info icon and a title, then a hint line about copying values by long-pressing them. The
 * private getter builds the content each time it is read, resolving theme colours as it does so.
 * The public lambda is created once, when the object initializes, and at each composition it calls
 * that getter with its LazyItemScope receiver.
 */
package app.beltavik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.AppSpacing
import ui.theme.getTextSize
import ui.theme.getTextStyle

/**
 * Single-instance composable lambdas for [InfoScreen] list items.
 */
internal object InfoScreenSingletons {

    /** Composable function for the Info item content */
    private val infoItemContent: @Composable (LazyItemScope.() -> Unit)
        @Composable get() {
            // Colours are resolved once per getter call, outside the returned lambda, and are
            // shared by the icon tint and the hint text.
            val colors = AppColors.getColors(MaterialTheme)
            return {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.getSpacing(MaterialTheme).medium),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The icon and title share one row, spaced by the theme's medium spacing and
                    // centred vertically against each other.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.getSpacing(MaterialTheme).medium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = null,
                            tint = colors.tone51
                        )
                        Text(
                            text = "Device and app information",
                            style = getTextStyle(MaterialTheme).titleStyle().copy(
                                fontSize = getTextSize(MaterialTheme).large
                            )
                        )
                    }
                    // The hint is indented 8 dp from the column start and uses tone36 at the small
                    // text size, so it sits visually below the larger title.
                    Text(
                        text = "You can copy App ID, or Device model by long Click the related texts",
                        modifier = Modifier.padding(start = 8.dp),
                        style = getTextStyle(MaterialTheme).bodyStyle().copy(
                            color = colors.tone36,
                            fontSize = getTextSize(MaterialTheme).small
                        )
                    )
                }
            }
        }

    /** Single instance of the Info item content */
    val infoItemLambda: @Composable LazyItemScope.() -> Unit = { infoItemContent(this) }
}
