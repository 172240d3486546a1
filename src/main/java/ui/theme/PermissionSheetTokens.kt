package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Token names the permission-business sheet (permission.PermissionBusinessBottomSheet) reads, on
// the kit's existing values, by the role each has in the sheet.

@Composable
fun MaterialTheme.getSpacing(): AppSpacing = spacing

@Composable
fun getTone46(): Color = MaterialTheme.colors.tone46

/** Gap between the sheet's sections. */
fun AppSpacing.a(): Dp = medium
/** The sheet's side padding and top corners. */
fun AppSpacing.b(): Dp = medium
/** Gap above the business list. */
fun AppSpacing.c(): Dp = small
/** Gap around the handle and between business rows. */
fun AppSpacing.e(): Dp = small
/** Padding inside the close icon's background. */
fun AppSpacing.f(): Dp = small
/** The handle's height and the texts' padding. */
fun AppSpacing.k(): Dp = extraSmall

/** Sheet background. */
fun AppColors.e(): Color = surfaceColor
/** Handle. */
fun AppColors.N(): Color = tone40
/** Close icon. */
fun AppColors.J(): Color = tone40
/** Close icon's background. */
fun AppColors.z(): Color = tone24
/** Divider under the title. */
fun AppColors.u(): Color = bodyColorTranslucent

/** Title. */
fun AppTypography.h(): TextStyle = titleMediumBold
/** Description. */
fun AppTypography.b(): TextStyle = bodyMediumNormal
/** A business's name. */
fun AppTypography.c(): TextStyle = titleSmallMedium
/** A business's description. */
fun AppTypography.k(): TextStyle = bodySmallLight
/** The grant button's text. */
fun AppTypography.p(): TextStyle = titleSmallMedium
/** The dismiss button's text. */
fun AppTypography.q(): TextStyle = titleSmallMedium

/** The description's line height. */
fun AppTextSizes.f(): TextUnit = large
