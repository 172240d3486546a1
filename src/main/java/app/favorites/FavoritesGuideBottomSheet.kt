/*
 * Shows a one-screen guide about adding favorites, drawn with Compose inside a fragment.
 * onCreateView returns a ComposeView whose content is wrapped in ApTheme using the injected theme
 * and language. ComposeSheetBody then lays out, top to bottom, a drag handle, a title row with a
 * close icon, a divider, an illustration, a description and a confirm button. The close icon and
 * the confirm button each call their own handler, and both handlers dismiss the sheet the same
 * way. The two injected fields must be set before the composition first runs.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.base.LanguageManager
import app.resources5.DrawableRes2
import app.resources5.StringResources
import app.ui.compose.ApButtonFilled1
import app.ui.compose.ApIcon
import javax.inject.Inject
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.appColors
import ui.theme.appDimens
import ui.theme.appSpacing
import ui.theme.appTextSizes
import ui.theme.appTypography
import ui.theme.xxSmall
import ui.theme.xSmall
import ui.theme.regular
import ui.theme.bodyLineHeight
import ui.theme.buttonStyle

class FavoritesGuideBottomSheet : HiltBaseSyncFragment() {

    /**
     * Read only while composing, to pass the current language to ApTheme; as a lateinit it throws
     * UninitializedPropertyAccessException if read before injection has set it.
     */
    @Inject lateinit var languageManager: LanguageManager
    /**
     * Supplies the theme id passed to ApTheme; the same lateinit rule applies as for
     * languageManager.
     */
    @Inject lateinit var themeManager: ThemeController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment's.
            // The composition is released when this view is destroyed, and the next onCreateView
            // builds a fresh one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { ComposeSheetContent() }
        }
    }

    @Composable
    private fun ComposeSheetContent() {
        // Both the theme id and the language are read each time this composable runs, and the
        // whole body is nested inside the resulting theme.
        ApTheme(themeManager.getThemeId(), languageManager.currentLanguage) {
            ComposeSheetBody()
        }
    }

    @Composable
    private fun ComposeSheetBody() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the handle and header get this medium horizontal inset. The divider, image,
            // description and button sit outside it and set their own padding.
            Column(
                modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The fixed 64dp pill below is centred by its own align modifier, even though this
                // column aligns its children to the start.
                Spacer(Modifier.height(MaterialTheme.appSpacing.small))
                // Drag handle
                Box(
                    modifier = Modifier
                        .width(64.dp)
                        .height(MaterialTheme.appSpacing.xxSmall)
                        .background(
                            color = MaterialTheme.appColors.tone40,
                            shape = RoundedCornerShape(2.dp)
                        )
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.height(MaterialTheme.appSpacing.small))
                // The title's weight(1f) takes all width the icon doesn't need, so the icon keeps
                // its size. A long title wraps to two lines and then ends in an ellipsis.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(StringResources.ap_popup_favorite_guide_title),
                        style = MaterialTheme.appTypography.titleStyle(),
                        modifier = Modifier
                            .weight(1f)
                            .semantics {
                                // Marks the title as a heading so screen-reader users can jump to
                                // it by heading navigation.
                                heading()
                                // An assertive live region asks accessibility services to announce
                                // this text at once, interrupting other speech.
                                liveRegion = LiveRegionMode.Assertive
                            },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The background is applied before the padding, so the rounded tinted square
                    // includes the xSmall inset around the 24dp icon.
                    ApIcon(
                        icon = DrawableRes2.ic_24_close,
                        contentDescription = stringResource(StringResources.ap_general_close),
                        onClick = { dismissFromClose() },
                        modifier = Modifier.background(
                            MaterialTheme.appColors.tone26,
                            shape = RoundedCornerShape(10.dp)
                        ).padding(MaterialTheme.appSpacing.xSmall),
                        tint = MaterialTheme.appColors.tone36,
                        iconSize = 24.dp
                    )
                }
                Spacer(Modifier.height(MaterialTheme.appSpacing.large))
            }
            // Spans the full sheet width because it lies outside the padded inner column.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = MaterialTheme.appColors.tone21
            )

            // A null contentDescription marks the image as decorative, so screen readers skip it.
            // FillBounds stretches it to the box without keeping its aspect ratio. Because padding
            // comes after height, the inset is taken out of imageHeight and shrinks the drawn
            // area.
            Image(
                painter = painterResource(DrawableRes2.img_guide_add_favorite),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.appDimens.imageHeight())
                    .padding(
                        start = MaterialTheme.appSpacing.regular,
                        end = MaterialTheme.appSpacing.regular,
                        top = MaterialTheme.appSpacing.small,
                        bottom = 0.dp
                    )
            )

            // copy changes only the colour of the body style. The medium vertical padding also
            // supplies the gap above the button, which has no top padding of its own.
            Text(
                text = stringResource(StringResources.ap_popup_favorite_guide_desc),
                style = MaterialTheme.appTypography.bodyStyle().copy(color = MaterialTheme.appColors.tone33),
                lineHeight = MaterialTheme.appTextSizes.bodyLineHeight,
                textAlign = TextAlign.Justify,
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.appSpacing.regular,
                    vertical = MaterialTheme.appSpacing.medium
                )
            )

            // Padding follows fillMaxWidth, so the button is inset by the large spacing on both
            // sides of the full width.
            ApButtonFilled1(
                onClick = { dismissFromUnderstand() },
                text = stringResource(StringResources.ap_general_understand),
                textStyle = MaterialTheme.appTypography.buttonStyle(),
                modifier = Modifier.fillMaxWidth().padding(
                    start = MaterialTheme.appSpacing.large,
                    end = MaterialTheme.appSpacing.large,
                    bottom = MaterialTheme.appSpacing.medium
                )
            )
        }
    }

    /**
     * Dismissal that allows state loss does not throw if the tap arrives after instance state has
     * been saved.
     */
    private fun dismissFromClose() {
        dismissAllowingStateLoss()
    }
    /**
     * Same dismissal as the close icon; kept as a separate entry point for the confirm button.
     */
    private fun dismissFromUnderstand() {
        dismissAllowingStateLoss()
    }
}
