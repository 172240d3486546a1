package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The token functions the permission sheets read (appSpacing.screenPadding(), appColors.divider(),
 * appTypography.title(), textSize.body() ...): named views of the spacing, palette, typography
 * and text sizes ApTheme provides.
 */
fun AppSpacing.screenPadding(): Dp = screenPadding
fun AppSpacing.smallSpacing(): Dp = small
fun AppSpacing.tinySpacing(): Dp = extraSmall
fun AppSpacing.sectionPadding(): Dp = medium
fun AppSpacing.textSpacing(): Dp = vertical
fun AppSpacing.itemSpacing(): Dp = medium
fun AppSpacing.iconSize(): Dp = 40.dp

fun AppColors.tone40(): Color = tone40
fun AppColors.tone45(): Color = tone45
fun AppColors.tone54(): Color = tone54
fun AppColors.divider(): Color = bodyColorTranslucent

/** The coming-soon badge's fill, in the current palette. */
@Composable
fun tone55(): Color = LocalColors.current.tone55

fun AppTypography.title(): TextStyle = titleMediumBold
fun AppTypography.body(): TextStyle = titleSmallNormal
fun AppTypography.button(): TextStyle = titleSmallMedium
fun AppTypography.itemTitle(): TextStyle = titleSmallMedium
fun AppTypography.itemDescription(): TextStyle = bodySmallLight
fun AppTypography.badge(): TextStyle = labelSmallNormal

fun AppTextSizes.body(): TextUnit = titleSmall
fun AppTextSizes.caption(): TextUnit = labelLarge
