package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The palette, text sizes and typography ApTheme provides, under the getter names some screens
 * read them by: as MaterialTheme.getColors() or as getColors(MaterialTheme).
 */
@Composable
fun MaterialTheme.getColors(): AppColors = colors

@Composable
fun MaterialTheme.getTextSize(): AppTextSizes = textSize

@Composable
fun MaterialTheme.getTextStyle(): AppTypography = textStyle

@Composable
@JvmName("getTextSizeOf")
fun getTextSize(theme: MaterialTheme): AppTextSizes = theme.textSize

@Composable
@JvmName("getTextStyleOf")
fun getTextStyle(theme: MaterialTheme): AppTypography = theme.textStyle
