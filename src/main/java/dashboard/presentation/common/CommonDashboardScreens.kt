/*
 * Compose building blocks for dashboard service tiles: a tinted arrow icon, a remote image that
 * shows a placeholder while loading and on error, a text-or-image badge, and ServiceTextIcon,
 * which combines them into a clickable tile with a caption. ServiceTextIcon loads its picture
 * through AsyncImageWithGifPlaceHolder and overlays DrawServiceBadge, passing its retryEnabled
 * flag to both so the icon and badge image requests carry the same "retry_request" parameter. The
 * tile measures its own width after layout and feeds half the extra width back as badge padding,
 * so the badge moves into place on the pass after the first measurement. A long press hands the
 * caller an Android View that sits invisibly inside the icon area.
 */
package dashboard.presentation.common

import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.ApIcon
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import ir.welvotra.android.dashboard.domain.model.ServiceBadge
import ir.welvotra.android.dashboard.domain.model.ServiceBadgeType
import ui.theme.colors
import ui.theme.drawables
import ui.theme.spacing
import ui.theme.textSize
import ui.theme.textStyle
import ui.theme.arrowIcon
import ui.theme.badgeSize
import ui.theme.badgeStyle
import ui.theme.gifPlaceholder
import ui.theme.localColors
import ui.theme.serviceBottomSpacing
import ui.theme.serviceNameSize
import ui.theme.serviceNameStyle

/**
 * Draws the theme arrow drawable as an iconSize square tinted with color; the caller's modifier
 * comes before the size, and clickable and autoMirrored are passed straight to ApIcon.
 */
@Composable
internal fun ArrowIcon(iconSize: Dp = 20.dp, color: Color = MaterialTheme.colors.tone40, modifier: Modifier = Modifier) {
    ApIcon(
        MaterialTheme.drawables.arrowIcon(),
        modifier = modifier.size(iconSize),
        tint = color,
        clickable = false,
        autoMirrored = true
    )
}

/**
 * The same placeholder model is shown in both the loading and the error slot, scaled with the
 * caller's contentScale and stretched over the image area with matchParentSize.
 */
@Composable
fun AsyncImageWithGifPlaceHolder(
    model: Any?,
    placeholder: Any? = MaterialTheme.drawables.gifPlaceholder(),
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    retryEnabled: Boolean = true
) {

    // String and ImageRequest models get a "retry_request" parameter set to retryEnabled; an
    // ImageRequest is rebuilt through newBuilder rather than edited. Any other model, including
    // null, is passed to Coil unchanged and gets no such parameter.
    val imageRequest = when (model) {
        is String -> ImageRequest.Builder(LocalContext.current)
            .data(model)
            .setParameter("retry_request", retryEnabled)
            .build()
        is ImageRequest -> model.newBuilder().setParameter("retry_request", retryEnabled).build()
        else -> model
    }

    // SubcomposeAsyncImage lets the loading and error states be composables. colorFilter is
    // applied only to the loaded image, so the placeholder keeps its colours even when a grayscale
    // filter is passed.
    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = {
            AsyncImage(
                model = placeholder,
                contentDescription = contentDescription,
                contentScale = contentScale,
                modifier = Modifier.matchParentSize()
            )
        },
        error = {
            AsyncImage(
                model = placeholder,
                contentDescription = contentDescription,
                contentScale = contentScale,
                modifier = Modifier.matchParentSize()
            )
        },
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

/**
 * Text badges use offsetX and offsetY, while image badges use imageOffsetX and imageOffsetY.
 * Nothing is drawn when the info object for the badge's type is null. retryEnabled has no default,
 * so every caller must choose it.
 */
@Composable
fun DrawServiceBadge(
    badge: ServiceBadge,
    shape: Shape = RoundedCornerShape(20.dp),
    padding: Dp = 2.dp,
    backgroundColor: Color = MaterialTheme.colors.tone52,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    imageOffsetX: Dp = 0.dp,
    imageOffsetY: Dp = 0.dp,
    modifier: Modifier = Modifier,
    retryEnabled: Boolean
) {
    // Only the info object that matches badge.type is read; the other one is ignored even when it
    // is set.
    when (badge.type) {

        ServiceBadgeType.TEXT -> {
            // Each of the three colours falls back on its own when parseColor throws on an
            // unparseable string. For example, a backColor of "#GG0000" gives localColors, while
            // the other two colours can still parse.
            badge.textInfo?.let { textInfo ->
                val fColor = try {
                    Color(android.graphics.Color.parseColor(textInfo.value))
                } catch (e: Exception) {
                    MaterialTheme.colors.tone43
                }
                val bColor = try {
                    Color(android.graphics.Color.parseColor(textInfo.backColor))
                } catch (e: Exception) {
                    MaterialTheme.colors.localColors
                }
                val foreColor = try {
                    Color(android.graphics.Color.parseColor(textInfo.foreColor))
                } catch (e: Exception) {
                    Color.White
                }

                // fillMaxWidth together with TopEnd pins the badge to the end edge of the width it
                // is given. offset moves it after layout, so it can overhang the tile without
                // changing the layout of its siblings.
                Box(
                    contentAlignment = Alignment.TopEnd,
                    modifier = modifier.fillMaxWidth().offset(x = offsetX, y = offsetY)
                ) {
                    // backgroundColor is drawn under the padding and bColor inside it, so the pill
                    // gets a ring of width padding in backgroundColor. With the default 2dp this
                    // is a 2dp tone52 border.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .background(backgroundColor, shape)
                            .padding(padding)
                    ) {
                        // The text is limited to one ellipsized line inside 8dp by 4dp of padding,
                        // so long values shorten instead of widening the badge.
                        Text(
                            modifier = Modifier
                                .background(bColor, shape)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            text = textInfo.value,
                            style = MaterialTheme.textStyle.badgeStyle().copy(
                                color = fColor, fontSize = MaterialTheme.textSize.badgeSize()
                            ),
                            color = foreColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                }
            }
        }

        // Image badges are a fixed 24dp square pinned to the top end of the given width.
        ServiceBadgeType.IMAGE -> {
            badge.imageInfo?.let { imageInfo ->
                Box(
                    contentAlignment = Alignment.TopEnd,
                    modifier = modifier.fillMaxWidth().offset(x = imageOffsetX, y = imageOffsetY)
                ) {
                    // The request is built on every composition and carries the same
                    // "retry_request" parameter as the icon image.
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(imageInfo.url)
                        .setParameter("retry_request", retryEnabled)
                        .build()

                    AsyncImage(
                        model = request,
                        contentDescription = "badge",
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

/**
 * NAME_SHADOWING is suppressed because the badge lambda parameter reuses the name of the function
 * parameter. sizeVariant 4 selects the compact tile: a 68dp icon box, a 40dp image and 20dp
 * corners. Any other value gives 88dp, 54dp and 26dp.
 */
@Suppress("NAME_SHADOWING")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ServiceTextIcon(
    serviceName: String,
    selected: Boolean = true,
    badge: ServiceBadge? = null,
    onClick: () -> Unit,
    onViewReady: ((View) -> Unit) = {},
    @DrawableRes iconRes: Int,
    sizeVariant: Int,
    imageUrl: String = "",
    iconWidth: Dp = if (sizeVariant == 4) 68.dp else 88.dp,
    iconHeight: Dp = if (sizeVariant == 4) 40.dp else 54.dp,
    textColor: Color = MaterialTheme.colors.tone07,
    maxLines: Int = 1,
    fontSize: TextUnit = MaterialTheme.textSize.serviceNameSize(),
    modifier: Modifier = Modifier,
    spacerHeight: Dp = MaterialTheme.spacing.serviceBottomSpacing(),
    retryEnabled: Boolean = true
) {
    val density = LocalDensity.current
    val interactionSource = remember { MutableInteractionSource() }

    // Starts at 0dp, so the first frame draws the badge without padding. It is only written when
    // the measured width is larger than iconWidth, so it never shrinks back.
    var badgeHalfHorizontalPadding by remember { mutableStateOf(0.dp) }

    // LongClick anchor state
    val longClickTargetView = remember { mutableStateOf<View?>(null) }
    val view = LocalView.current

    // Unselected icons are drawn in grayscale
    val colorFilter = if (!selected) ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }) else null

    // iconRes is painted behind the icon box and stretched with FillBounds to the full iconWidth
    // square.
    val painter = painterResource(iconRes)

    // onSizeChanged comes first, so it measures the whole tile, including the 1dp horizontal
    // padding. The click handler has indication null; the ripple is instead drawn by the inner
    // icon box through the shared interactionSource, so it stays clipped to the rounded shape.
    val underlyingModifier = modifier
        .onSizeChanged { size ->
            with(density) {
                // Example: a 100dp-wide tile with the default 88dp iconWidth gives diff 12dp, so
                // the badge gets 6dp of padding on each side. This pulls its end edge in towards
                // the centred icon. Writing the state triggers another composition.
                val diff = size.width.toDp() - iconWidth
                if (diff > 0.dp) {
                    badgeHalfHorizontalPadding = diff / 2
                }
            }
        }
        .combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onLongClick = { (onViewReady.invoke(longClickTargetView.value ?: view)) },
            onClick = onClick
        )
        .padding(horizontal = 1.dp)

    Box(modifier = underlyingModifier, contentAlignment = Alignment.Center) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // size with a single value makes the box an iconWidth square; the iconHeight image is
            // centred inside it. paint comes before clip, so the background painter is not
            // rounded. Only the children and the ripple are clipped.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(iconWidth)
                    .paint(painter, contentScale = ContentScale.FillBounds)
                    .padding(1.dp)
                    .clip(
                        RoundedCornerShape(
                            when (sizeVariant) {
                                // The corner radius follows the same sizeVariant split as the
                                // default icon sizes.
                                4 -> 20.dp
                                else -> 26.dp
                            }
                        )
                    )
                    .indication(
                        interactionSource = interactionSource,
                        indication = ripple()
                    )
            ) {
                // Underlying AndroidView used as the anchor for LongClick
                AndroidView(
                    factory = { ctx ->
                        View(ctx).apply {
                            // The anchor is transparent and takes neither clicks nor focus, so
                            // taps and long presses still reach the tile's combinedClickable.
                            setBackgroundColor(0x00000000)
                            isClickable = false
                            isFocusable = false
                        }
                    },
                    modifier = Modifier.matchParentSize(),
                    update = { targetView -> longClickTargetView.value = targetView }
                )
                // imageUrl is a String, so this request always carries the retry parameter. The
                // image is an iconHeight square, for example 54dp inside the 88dp box.
                AsyncImageWithGifPlaceHolder(
                    model = imageUrl,
                    contentDescription = serviceName,
                    contentScale = ContentScale.FillBounds,
                    colorFilter = colorFilter,
                    modifier = Modifier
                        .size(iconHeight),
                    retryEnabled = retryEnabled
                )
            }

            // Text below the icon
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .width(90.dp)
                    .padding(start = 2.dp, end = 2.dp, top = 4.dp),
            ) {
                // The caption row is fixed at 90dp wide. Longer names are ellipsized after
                // maxLines. lineHeight stays at the theme size even when fontSize is overridden.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = serviceName,
                    style = MaterialTheme.textStyle.serviceNameStyle().copy(color = textColor, fontSize = fontSize),
                    textAlign = TextAlign.Center,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = MaterialTheme.textSize.serviceNameSize(),
                )
            }
            // Adds spacerHeight of empty space below the caption.
            Spacer(Modifier.height(spacerHeight))
        }

        // Badge on top
        badge?.let { badge ->
            Box(
                contentAlignment = Alignment.TopEnd,
                modifier = Modifier.matchParentSize()
            ) {
                // A text badge is shifted 6dp towards the end and 8dp up. An image badge is only
                // shifted 8dp up, because imageOffsetX keeps its 0dp default. Both are inset by
                // the measured half-difference.
                DrawServiceBadge(
                    badge = badge,
                    offsetX = 6.dp,
                    offsetY = (-8).dp,
                    imageOffsetY = (-8).dp,
                    modifier = Modifier.padding(horizontal = badgeHalfHorizontalPadding),
                    retryEnabled = retryEnabled
                )
            }
        }
    }
}
