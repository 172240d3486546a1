package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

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

/** The invite-friends sheet's names for the same spacing, palette and typography. */
fun AppSpacing.handleSpacing(): Dp = small
fun AppSpacing.compactSpacing(): Dp = extraSmall
fun AppSpacing.contentPadding(): Dp = medium
fun AppSpacing.iconPadding(): Dp = 36.dp

fun AppColors.handleColor(): Color = tone40
fun AppColors.iconBackground(): Color = background
fun AppColors.iconTint(): Color = tone51
fun AppColors.secondaryText(): Color = bodyColorTranslucent
fun AppColors.cardBackground(): Color = background

fun AppTypography.highlight(): TextStyle = titleMediumBold

fun AppDrawables.copyIcon(): Int = icCopy

/** The typography in effect, read as MaterialTheme.textType. */
val androidx.compose.material3.MaterialTheme.textType: AppTypography
    @Composable
    get() = textStyle

/** Line heights of running text. */
class LineHeights {
    fun body(): TextUnit = 24.sp
}

val androidx.compose.material3.MaterialTheme.lineHeights: LineHeights
    get() = LineHeights()

/** The favourites guide sheet's names: spacing steps, its image height, text sizes and button text. */
val AppSpacing.xxSmall: Dp get() = extraSmall
val AppSpacing.xSmall: Dp get() = 6.dp
val AppSpacing.regular: Dp get() = medium

class SheetDimens {
    fun imageHeight(): Dp = 180.dp
}

val androidx.compose.material3.MaterialTheme.appDimens: SheetDimens
    get() = SheetDimens()

val androidx.compose.material3.MaterialTheme.appTextSizes: AppTextSizes
    @Composable
    get() = textSize

val AppTextSizes.bodyLineHeight: TextUnit get() = 24.sp

fun AppTypography.buttonStyle(): TextStyle = titleSmallMedium
