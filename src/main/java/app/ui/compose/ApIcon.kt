package app.ui.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A reusable icon that can load from ImageVector, Painter, drawable resource,
 * or a custom composable (composableIcon).
 *
 * @param icon The raw icon (e.g. ImageVector, Painter, or drawable Int id).
 * @param composableIcon A composable fallback, used when icon is null.
 * @param onClick Callback for the click event (ignored when clickable = false).
 * @param tint Color tint applied to the icon.
 * @param size Overall size of the container (default 24.dp).
 * @param iconSize Size of the underlying icon only (default = size).
 * @param contentDescription Accessibility description.
 * @param clickable Whether the icon clicks (default = true). When false,
 *        the icon is a static non-clickable view.
 * @param autoMirrored When true, the icon is mirrored automatically for RTL layouts.
 */
@Composable
fun ApIcon(
    icon: Any?,
    composableIcon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = ::noOpAction,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    size: Dp = 24.dp,
    iconSize: Dp = size,
    contentDescription: String = "",
    clickable: Boolean = true,
    autoMirrored: Boolean = false,
) {
    val clickModifier = if (clickable) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = LocalIndication.current,
            onClick = onClick
        )
    } else Modifier
    val layerModifier = if (autoMirrored) {
        val layoutDirection = LocalLayoutDirection.current
        Modifier.graphicsLayer { mirrorForRtl(layoutDirection, this) }
    } else Modifier

    // size comes before clickable, so the touch area stays at size even when iconSize is smaller.
    Box(
        modifier = modifier
            .size(size)
            .then(clickModifier)
            .then(layerModifier),
        contentAlignment = Alignment.Center
    ) {
        when (icon) {
            is ImageVector -> {
                Icon(
                    imageVector = icon,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(iconSize),
                    tint = tint
                )
            }
            is Painter -> {
                Icon(
                    painter = icon,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(iconSize),
                    tint = tint
                )
            }
            is Int -> {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = contentDescription,
                    modifier = Modifier.size(iconSize),
                    tint = tint
                )
            }
            // composableIcon?.invoke() yields Unit when the lambda exists, so the elvis branch
            // throws only when both icon and composableIcon are null.
            null -> {
                composableIcon?.invoke()
                    ?: throw IllegalArgumentException("IconData must provide either 'icon' or 'composableIcon'")
            }
            else -> throw IllegalArgumentException("Unsupported icon type")
        }
    }
}

private fun noOpAction() {}

private fun mirrorForRtl(direction: LayoutDirection, graphicsLayer: GraphicsLayerScope) {
    if (direction == LayoutDirection.Rtl) {
        // The default transform origin is the layer's center, so scaleX = -1 flips the icon in
        // place rather than moving it out of the box.
        graphicsLayer.scaleX = -1f
    }
}

@Composable
fun painterFromAnyDrawable(@DrawableRes drawableId: Int): Painter {
    val context = LocalContext.current
    // The bitmap is cached per drawableId only, so a later context change does not redraw it.
    return remember(drawableId) {
        // The drawable must load and report a positive intrinsic size. The !! throws on a missing
        // resource, and createBitmap rejects widths or heights of zero or less, such as the -1 a
        // color drawable reports.
        val drawable = AppCompatResources.getDrawable(context, drawableId)!!
        // Render the drawable into a bitmap of its intrinsic size
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A drawable draws nothing until its bounds are set, so bounds must come before draw.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        BitmapPainter(bitmap.asImageBitmap())
    }
}

private fun noOpCallback() {}

@Composable
fun IconData.toApIcon() {
    // IconData's iconSize is passed as the container size, and ApIcon's iconSize defaults to that
    // size, so the icon fills the whole box. A null onClick becomes a no-op, so a clickable icon
    // still takes taps and shows the indication.
    ApIcon(
        icon = icon,
        composableIcon = composableIcon,
        onClick = onClick ?: ::noOpCallback,
        modifier = modifier,
        tint = tint,
        size = iconSize,
        contentDescription = contentDescription,
        clickable = clickable,
        autoMirrored = autoMirrored,
    )
}
