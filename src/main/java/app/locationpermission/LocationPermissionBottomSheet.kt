/*
 * Shows a location-access explanation sheet as a dialog fragment drawn with Jetpack Compose: a
 * drag handle, a title, a description, a scrollable list of five service rows and a pair of
 * buttons. onCreateView wraps all content in ApTheme, which is fed by the two injected
 * controllers, so both must be injected before the view is created. LocationServiceItems builds
 * the list by calling ServiceItem five times, and the last three calls turn on a badge. Cancel
 * records a rejection and dismisses the sheet. Grant passes the fragment, PERMISSION_REQUEST_CODE
 * and an empty Bundle to whatever getPermissionCallbacks returns, and does nothing when that is
 * null.
 */
package app.locationpermission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.base.LanguageManager
import app.resources5.DrawableRes2
import app.resources5.StringResources
import app.ui.compose.ApButtonFilled1Gray
import app.ui.compose.ApButtonFilled1Green
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import javax.inject.Inject
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTypography
import ui.theme.textSize
import ui.theme.tone55
import ui.theme.screenPadding
import ui.theme.smallSpacing
import ui.theme.tinySpacing
import ui.theme.sectionPadding
import ui.theme.textSpacing
import ui.theme.itemSpacing
import ui.theme.iconSize
import ui.theme.tone40
import ui.theme.tone45
import ui.theme.tone54
import ui.theme.divider
import ui.theme.title
import ui.theme.body
import ui.theme.button
import ui.theme.itemTitle
import ui.theme.itemDescription
import ui.theme.badge
import ui.theme.caption

/**
 * Holds no UI state of its own; everything visible is rebuilt from string and drawable resources
 * plus the injected theme and language values each time the content composes.
 */
class LocationPermissionBottomSheet : HiltDialogFragment() {

    companion object {
        /**
         * Used only as the request code handed to onBottomSheetAction by the grant button, so the
         * receiver can tell this sheet's action apart from others.
         */
        private const val PERMISSION_REQUEST_CODE = 101
    }

    /**
     * Read inside setContent to pick the theme; being lateinit, any read before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var themeManager: ThemeController

    /**
     * Supplies currentLanguage to ApTheme; like themeManager, it must be injected before
     * onCreateView or the first composition throws.
     */
    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this must
     * only run through the normal fragment lifecycle.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view lifecycle rather than the fragment's own, so when the view is
        // destroyed the composition goes with it and a recreated view composes afresh instead of
        // keeping a stale tree.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner
            )
        )
        // Theme id and language are read when this content composes, so both values are taken at
        // that point rather than fixed when the view is built.
        setContent {
            ApTheme(
                darkTheme = themeManager.getThemeId(),
                language = languageManager.currentLanguage
            ) {
                // The outer column has no horizontal padding, which lets the divider below run
                // edge to edge while the header and description supply their own screenPadding.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Groups handle and title under one horizontal screenPadding; the divider is
                    // kept outside this column so it is not indented.
                    Column(
                        modifier = Modifier.padding(
                            horizontal = MaterialTheme.appSpacing.screenPadding(),
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Spacing above and below the handle is smallSpacing on both sides, so the
                        // handle sits centred in its own band.
                        Spacer(
                            modifier = Modifier.height(
                                MaterialTheme.appSpacing.smallSpacing()
                            )
                        )
                        // Drag handle
                        Box(
                            modifier = Modifier
                                .width(
                                    64.dp
                                )
                                .height(
                                    MaterialTheme.appSpacing.tinySpacing()
                                )
                                .background(
                                    MaterialTheme.appColors.tone40(),
                                    RoundedCornerShape(
                                        2.dp
                                    )
                                )
                                .align(Alignment.CenterHorizontally)
                        )
                        Spacer(
                            modifier = Modifier.height(
                                MaterialTheme.appSpacing.smallSpacing()
                            )
                        )
                        // Title is limited to two lines with an ellipsis so a long translation
                        // cannot push the rest of the sheet down.
                        Text(
                            text = stringResource(
                                StringResources.ap_permission_gps_bottom_sheet_title,
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    vertical = MaterialTheme.appSpacing.tinySpacing()
                                )
                                .semantics {
                                    // Marks the title as a heading so screen readers can jump to
                                    // it.
                                    heading()

                                    // Assertive makes accessibility services announce the title as
                                    // soon as it appears, interrupting speech already in progress.
                                    liveRegion = LiveRegionMode.Assertive
                                },
                            style = MaterialTheme.appTypography.title(),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        // sectionPadding separates the title from the divider and closes the
                        // padded header column.
                        Spacer(
                            modifier = Modifier.height(
                                MaterialTheme.appSpacing.sectionPadding()
                            )
                        )
                    }
                    // Fixed 1.dp thickness, independent of the spacing scale used elsewhere.
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.appColors.divider(),
                        thickness = 1.dp
                    )
                    // Padding is set per side, with no bottom value, because the service list
                    // below adds its own top padding.
                    Text(
                        text = stringResource(
                            StringResources.ap_permission_gps_bottom_sheet_desc
                        ),
                        modifier = Modifier.padding(
                            start = MaterialTheme.appSpacing.screenPadding(),
                            top = MaterialTheme.appSpacing.textSpacing(),
                            end = MaterialTheme.appSpacing.screenPadding()
                        ),
                        lineHeight = MaterialTheme.textSize.body(),
                        style = MaterialTheme.appTypography.body(),
                    )

                    // The service rows sit between the description and the buttons, so the buttons
                    // always come last.
                    LocationServiceItems()

                    // The button row gets screenPadding at the sides and sectionPadding above and
                    // below, with smallSpacing between the two buttons.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = MaterialTheme.appSpacing.screenPadding(),
                                vertical = MaterialTheme.appSpacing.sectionPadding()
                            ),
                        horizontalArrangement = Arrangement.spacedBy(
                            MaterialTheme.appSpacing.smallSpacing()
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) on both buttons splits the row width equally after the
                        // smallSpacing gap, whatever the label lengths.
                        ApButtonFilled1Gray(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            onClick = {
                                DashboardAnalytics.trackLocationAccessRejected()
                                dismissAllowingStateLoss()
                            },
                            text = stringResource(
                                StringResources.ap_general_cancel
                            ),
                            textStyle = MaterialTheme.appTypography.button()
                        )
                        // Grant does not dismiss the sheet itself; closing is left to the callback
                        // receiver, and the safe call makes a null callback a silent no-op.
                        ApButtonFilled1Green(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            onClick = {
                                getPermissionCallbacks()?.onBottomSheetAction(
                                    this@LocationPermissionBottomSheet,
                                    PERMISSION_REQUEST_CODE,
                                    Bundle()
                                )
                            },
                            text = stringResource(
                                StringResources.ap_new_settings_permission_grant
                            ),
                            textStyle = MaterialTheme.appTypography.button()
                                .copy(color = MaterialTheme.appColors.tone45())
                        )
                    }
                }
            }
        }
    }

    /**
     * verticalScroll comes before padding, so the padding lies inside the scrollable content and
     * scrolls with the rows.
     */
    @Composable
    fun LocationServiceItems() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = MaterialTheme.appSpacing.sectionPadding(),
                    top = MaterialTheme.appSpacing.screenPadding(),
                    end = MaterialTheme.appSpacing.sectionPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows are fixed in order and content; each call passes an icon, a title and a
            // description resource.
            ServiceItem(
                DrawableRes2.ic_service_snap,
                StringResources.ap_permission_gps_bottom_sheet_service_snap_title,
                StringResources.ap_permission_gps_bottom_sheet_service_snap_desc
            )
            // Spacers go only between rows, so five rows get four itemSpacing gaps and nothing
            // after the last.
            Spacer(
                modifier = Modifier.height(
                    MaterialTheme.appSpacing.itemSpacing()
                )
            )
            ServiceItem(
                DrawableRes2.ic_service_offers,
                StringResources.ap_permission_gps_bottom_sheet_service_offers_title,
                StringResources.ap_permission_gps_bottom_sheet_service_offers_desc
            )
            Spacer(
                modifier = Modifier.height(
                    MaterialTheme.appSpacing.itemSpacing()
                )
            )
            // From this row on, the trailing true shows the coming-soon badge; the first two rows
            // use the default false.
            ServiceItem(
                DrawableRes2.ic_service_ap_shop,
                StringResources.ap_permission_gps_bottom_sheet_service_ap_shop_title,
                StringResources.ap_permission_gps_bottom_sheet_service_ap_shop_desc,
                true
            )
            Spacer(
                modifier = Modifier.height(
                    MaterialTheme.appSpacing.itemSpacing()
                )
            )
            ServiceItem(
                DrawableRes2.ic_service_my_city,
                StringResources.ap_permission_gps_bottom_sheet_service_my_city_title,
                StringResources.ap_permission_gps_bottom_sheet_service_my_city_desc,
                true
            )
            Spacer(
                modifier = Modifier.height(
                    MaterialTheme.appSpacing.itemSpacing()
                )
            )
            ServiceItem(
                DrawableRes2.ic_service_map,
                StringResources.ap_permission_gps_bottom_sheet_service_map_title,
                StringResources.ap_permission_gps_bottom_sheet_service_map_desc,
                true
            )
        }
    }

    /**
     * Lays out one row as icon, gap and a text column. showComingSoon only adds a badge next to
     * the title and changes nothing else in the layout.
     */
    @Composable
    fun ServiceItem(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descRes: Int,
        showComingSoon: Boolean = false
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding is applied after size, so the vertical tinySpacing is taken out of the
            // iconSize box and the drawn icon is 2 × tinySpacing shorter than the box; a null
            // contentDescription leaves it out of accessibility.
            Image(
                modifier = Modifier
                    .size(
                        MaterialTheme.appSpacing.iconSize()
                    )
                    .padding(
                        vertical = MaterialTheme.appSpacing.tinySpacing()
                    ),
                painter = painterResource(iconRes),
                contentDescription = null
            )
            Spacer(
                modifier = Modifier.width(
                    MaterialTheme.appSpacing.smallSpacing()
                )
            )
            // weight(1f) gives the text column all the width left after the icon and its
            // smallSpacing gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // spacedBy adds tinySpacing between every child, badge included.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        MaterialTheme.appSpacing.tinySpacing()
                    )
                ) {
                    // fill = false lets the title shrink to leave room for the badge without
                    // stretching when short; it wraps to at most two lines before the ellipsis.
                    Text(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(vertical = MaterialTheme.appSpacing.tinySpacing()),
                        text = stringResource(titleRes),
                        style = MaterialTheme.appTypography.itemTitle(),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    if (showComingSoon) {
                        // With spacedBy also active, the gap from title to badge is tinySpacing +
                        // spacer tinySpacing + tinySpacing, so three times tinySpacing in total.
                        Spacer(
                            modifier = Modifier.width(
                                MaterialTheme.appSpacing.tinySpacing()
                            )
                        )
                        // Clip comes before background so the tint gets 8.dp rounded corners, and
                        // padding comes after so the padded area is tinted too; the style
                        // overrides the badge colour with tone54 and the font size with the
                        // caption size.
                        Text(
                            modifier = Modifier
                                .clip(
                                    RoundedCornerShape(
                                        8.dp
                                    )
                                )
                                .background(
                                    tone55()
                                )
                                .padding(
                                    horizontal = MaterialTheme.appSpacing.smallSpacing(),
                                    vertical = MaterialTheme.appSpacing.tinySpacing()
                                ),
                            style = MaterialTheme.appTypography.badge()
                                .copy(
                                    color = MaterialTheme.appColors.tone54(),
                                    fontSize = MaterialTheme.textSize.caption()
                                ),
                            text = stringResource(
                                StringResources.ap_permission_gps_bottom_sheet_service_coming_soon_text
                            )
                        )
                    }
                }
                // No maxLines is set, so the description wraps to as many lines as it needs; the
                // list's verticalScroll keeps long text reachable.
                Text(
                    text = stringResource(descRes),
                    style = MaterialTheme.appTypography.itemDescription(),
                )
            }
        }
    }
}
