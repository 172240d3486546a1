package ir.welvotra.android.dashboard.presentation.setting.about

import aboutus.AboutUsState
import aboutus.AboutUsViewModel
import aboutus.ApVersionData as AppVersionData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.LanguageManager
import app.browser.BrowserLauncher
import app.resources5.DrawableRes2
import app.resources5.StringResources
import app.ui.compose.ApIcon
import app.ui.compose.ApScaffold
import app.ui.compose.rememberToolbarState
import dagger.hilt.android.AndroidEntryPoint
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import javax.inject.Inject
import ui.theme.ApTheme
import ui.theme.ThemeController
import theme.getColors
import theme.getSpacing
import theme.getTextSize
import theme.getTextStyle

/**
 * Hilt fills the injected controllers when the fragment is attached, before onCreateView, so
 * AboutUsScreen and openCustomTab can read them without a null check.
 */
@CustomerSupportMarker("f70")
@AndroidEntryPoint
internal class AboutUsFragment : AboutUsFragmentBase(null, false, false) {

    /**
     * Scoped to this fragment by the viewModels delegate, so the same instance survives
     * configuration changes while the fragment stays on the back stack.
     */
    private val viewModel by viewModels<AboutUsViewModel>()

    /**
     * Supplies the theme id for ApTheme and the high-contrast flag that openCustomTab passes to
     * the browser as its dark-theme setting.
     */
    @Inject lateinit var themeManager: ThemeController
    @Inject lateinit var languageManager: LanguageManager

    /**
     * Back is handled here by popping the navigation back stack, and returning true reports that
     * the press was consumed.
     */
    override fun shouldFinishOnBack(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun bindViews(view: View) {
    }

    /**
     * Returns a ComposeView instead of inflating a layout, so the inflater and container go unused
     * and bindViews has nothing to bind.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // collectAsState subscribes while this content is composed, and reading value makes
            // AboutUsScreen recompose with each new state.
            AboutUsScreen(state = viewModel.state.collectAsState().value)
        }
    }

    @Composable
    fun AboutUsScreen(state: AboutUsState) {
        // Everything below reads spacing, colors and text styles from this theme, so they follow
        // the current theme id and language.
        ApTheme(
            themeManager.themeId,
            languageManager.currentLanguage
        ) {
            // The scaffold's padding is applied to the content column below so the content does
            // not draw under the toolbar.
            ApScaffold(
                topBar = {
                    val toolbarState = rememberToolbarState(
                        initialTitle = getString(StringResources.ap_aboutUs_title)
                    )

                    SettingsToolbar(
                        toolbarState,
                        onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
                    )
                }
            ) { padding ->
                val spacing = MaterialTheme.getSpacing()
                val colors = MaterialTheme.getColors()
                val textStyle = MaterialTheme.getTextStyle()

                val scrollState = rememberScrollState()

                // Padding comes before verticalScroll, so the scrolling area starts below the
                // toolbar and the whole column scrolls when it is taller than the screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(spacing.large))

                    // Width is a third of the column and aspectRatio(1f) makes it square, so on a
                    // 360dp-wide column the box is about 119dp on each side; the padding then
                    // insets the logo inside that square.
                    Image(
                        painter = painterResource(id = DrawableRes2.ap_logo_about_us_vector),
                        contentDescription = getString(StringResources.ap_general_asan_pardakht),
                        modifier = Modifier
                            .fillMaxWidth(0.33f)
                            .aspectRatio(1f)
                            .padding(horizontal = spacing.normal)
                    )

                    // The version line appears only when both fields are set. A blank text or a
                    // code of 0 hides it entirely, so 0 never reaches the direct-download fallback
                    // in getVersionText.
                    if (state.versionInfo.text.isNotBlank() && state.versionInfo.code != 0) {
                        Spacer(modifier = Modifier.height(spacing.small))
                        // Kept to one line and ellipsized, so a long version string or store label
                        // is cut off at the end rather than wrapping.
                        Text(
                            text = getVersionText(state.versionInfo),
                            modifier = Modifier
                                .padding(horizontal = spacing.normal),
                            maxLines = 1, overflow = TextOverflow.Ellipsis,
                            style =
                                textStyle.compactStyles
                                    .copy(
                                        color = colors.textColor
                                    )
                        )
                    }

                    // A blank URL hides both the link and its spacer, so openCustomTab is never
                    // called with a blank URL.
                    if (state.privacyUrl.isNotBlank()) {
                        Spacer(modifier = Modifier.height(spacing.mediumSmall))
                        // The whole row is the tap target and indication is null, so tapping
                        // anywhere in it opens the URL without a ripple.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = spacing.normal)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { openCustomTab(url = state.privacyUrl) },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(StringResources.ap_general_rules_and_privacy_policy),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = textStyle.largeEmphasisStyles
                                    .copy(color = colors.linkColor)
                            )
                            Spacer(Modifier.width(spacing.medium))
                            // autoMirrored is false, so the arrow keeps the same direction in
                            // right-to-left and left-to-right layouts.
                            ApIcon(
                                icon = DrawableRes2.ic_arrow_language_rotated_primary_color_vector,
                                tint = colors.linkColor,
                                autoMirrored = false
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(spacing.large))

                    // The first padding leaves a margin outside the rounded background and the
                    // second insets the content inside it, so the card is inset by spacing.normal
                    // on both sides of its edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacing.normal)
                            .background(
                                color = colors.surfaceColor,
                                shape = RoundedCornerShape(spacing.radius)
                            )
                            .padding(spacing.normal),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The three contact rows carry only resource ids; InfoItem resolves each
                        // id to text for both the visible label and its spoken description.
                        InfoItem(
                            icon = DrawableRes2.ic_location_about_us,
                            text = StringResources.ap_new_settings_about_address
                        )
                        Spacer(modifier = Modifier.height(spacing.medium))
                        InfoItem(
                            icon = DrawableRes2.ic_email,
                            text = StringResources.ap_new_settings_about_mail
                        )
                        Spacer(modifier = Modifier.height(spacing.medium))
                        InfoItem(
                            icon = DrawableRes2.ic_call_about_us,
                            text = StringResources.ap_new_settings_about_phone
                        )

                        DividerLine()
                        // The label keeps its natural width, and the inner row takes all remaining
                        // width and pushes the icons to its end.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = getString(StringResources.ap_new_settings_about_socials),
                                modifier = Modifier.padding(vertical = spacing.medium),
                                style = textStyle.compactEmphasisStyles
                            )
                            Spacer(modifier = Modifier.width(spacing.medium))
                            Row(
                                modifier = Modifier.weight(1f),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight with fill set to false lets each icon take at most an
                                // equal share of the inner row but no more than it needs, so the
                                // icons shrink together only when space runs short. Their order on
                                // screen comes from these calls, not from the enum order.
                                SocialMediaIcon(
                                    modifier = Modifier.weight(1f, fill = false),
                                    media = SocialMedia.INSTAGRAM
                                )
                                SocialMediaIcon(
                                    modifier = Modifier.weight(1f, fill = false),
                                    media = SocialMedia.TWITTER
                                )
                                SocialMediaIcon(
                                    modifier = Modifier.weight(1f, fill = false),
                                    media = SocialMedia.LINKEDIN
                                )
                                SocialMediaIcon(
                                    modifier = Modifier.weight(1f, fill = false),
                                    media = SocialMedia.TELEGRAM
                                )
                            }
                        }
                    }


                    Spacer(modifier = Modifier.height(spacing.xlarge))
                    // A square a quarter of the column's width, with no extra padding, unlike the
                    // top logo.
                    Image(
                        painter = painterResource(id = DrawableRes2.shaparak_with_text),
                        contentDescription = getString(StringResources.ap_aboutUs_contact_us_content_description_shaparak),
                        modifier = Modifier
                            .fillMaxWidth(0.25f)
                            .aspectRatio(1f)
                    )

                    Spacer(modifier = Modifier.height(spacing.normal))
                    // Tapping the text opens a fixed URL through openInBrowser with no ripple, so
                    // a device without a browser gets the toast rather than a crash.
                    Text(
                        text = stringResource(id = StringResources.ap_new_settings_about_website),
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { openInBrowser("http://payments.example") },
                        style = textStyle.defaultTextStyle
                    )


                    Spacer(modifier = Modifier.height(spacing.wide))

                    // Icon and text are centered together as one group along the row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ApIcon(
                            icon = DrawableRes2.ic_copyright,
                            tint = colors.iconColor,
                            iconSize = 16.dp,
                            contentDescription = ""
                        )
                        Text(
                            text = getString(StringResources.ap_new_settings_about_copywrite),
                            modifier = Modifier
                                .padding(spacing.wide),
                            style = textStyle.copyrightStyle
                        )
                    }
                    Spacer(modifier = Modifier.height(spacing.small))
                }
            }
        }
    }

    /**
     * Builds a new launcher on each tap from the current activity, so it must only run while the
     * fragment is attached.
     */
    fun openCustomTab(url: String) {
        BrowserLauncher.BrowserLauncherBuilder(requireActivity())
            .setUrl(url)
            .setDarkTheme(themeManager.isHighContrast)
            .build()
            .openUrl()
    }

    /**
     * Gives a 1dp divider a small gap above and below, using the theme's spacing and divider
     * color.
     */
    @Composable
    fun DividerLine() {
        val space = MaterialTheme.getSpacing()
        val colors = MaterialTheme.getColors()
        Spacer(modifier = Modifier.height(space.small))
        HorizontalDivider(
            thickness = 1.dp,
            color = colors.divider
        )
        Spacer(modifier = Modifier.height(space.small))
    }

    /**
     * The icon and text are passed as resource ids, not resolved values, so the same id can serve
     * as both the visible text and the spoken description.
     */
    @Composable
    fun InfoItem(
        modifier: Modifier = Modifier,
        icon: Int,
        text: Int
    ) {
        val spacing = MaterialTheme.getSpacing()
        val colors = MaterialTheme.getColors()

        // The whole row is announced once; icon and text are hidden from accessibility.
        Row(
            modifier = modifier.semantics(mergeDescendants = true) {
                // mergeDescendants with this description makes a screen reader read the row as one
                // item with the contact text.
                contentDescription = getString(text)
            },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            ApIcon(
                modifier = Modifier.semantics {
                    // The icon is hidden from accessibility so that only the row's merged
                    // description is read.
                    invisibleToUser()
                },
                icon = icon,
                tint = colors.infoIconColor,
                iconSize = 24.dp,
                autoMirrored = false
            )
            Spacer(modifier = Modifier.width(spacing.medium))
            // Padding of spacing.wide on every side spaces the text from the icon and from the
            // next row; lineHeight is set to the body text size, so wrapped lines follow that
            // size.
            Text(
                text = getString(text),
                modifier = Modifier
                    .padding(spacing.wide)
                    .semantics(properties = {
                        invisibleToUser()
                    }),
                style = MaterialTheme.getTextStyle().infoStyle
                    .copy(lineHeight = MaterialTheme.getTextSize().body)
            )
        }
    }

    /**
     * One tappable circle per entry: the outer box holds the spoken description and the click with
     * role Image, and the inner box draws the circle behind the icon.
     */
    @Composable
    fun SocialMediaIcon(
        modifier: Modifier = Modifier,
        media: SocialMedia
    ) {
        val space = MaterialTheme.getSpacing()
        val colors = MaterialTheme.getColors()
        // The end padding comes before the semantics and clickable modifiers, so the gap to the
        // next icon is not part of the tap target.
        Box(
            modifier = modifier
                .padding(end = space.medium)
                .semantics(
                    properties = {
                        contentDescription = getString(media.contentDescId)
                    }
                )
                .clickable(
                    onClick = { openSocialMedia(media) },
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    role = Role.Image
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(colors.circleColor)
                    .padding(space.medium),
                contentAlignment = Alignment.Center
            ) {
                // The icon also receives the open action, so a tap on the icon itself opens the
                // same media.
                ApIcon(
                    icon = media.icon,
                    tint = colors.iconColor,
                    onClick = { openSocialMedia(media) },
                    autoMirrored = false
                )
            }
        }
    }

    /**
     * Maps the distribution code in versionInfo.code to a store name; any value not listed, other
     * than 0 which the caller filters out, falls back to the direct-download label. For example,
     * text "5.2.1" with code 32 reads as the version label, "5.2.1", the distribution label and
     * the bazar label, joined by single spaces.
     */
    fun getVersionText(versionData: AppVersionData): String {
        // Store the build was distributed through
        val storeResId = when (versionData.code) {
            // Any code not listed, for example 99, takes the else branch and uses the
            // direct-download label.
            31 -> StringResources.ap_new_settings_about_google
            32 -> StringResources.ap_new_settings_about_bazar
            33 -> StringResources.ap_new_settings_about_myket
            50 -> StringResources.ap_new_settings_about_charkhoone
            40 -> StringResources.ap_new_settings_about_huawei
            else -> StringResources.ap_new_settings_about_direct
        }

        // Four resolved strings joined with single spaces: the version label, versionData.text,
        // the distribution label and the store label.
        return "${getString(StringResources.ap_general_version)} ${versionData.text} ${
            getString(
                StringResources.ap_new_settings_about_dist
            )
        } ${getString(storeResId)}"
    }

    /**
     * The URL resource is resolved before the try block, so the browser fallback uses the same URL
     * the app intent was given.
     */
    fun openSocialMedia(media: SocialMedia) {
        val url = getString(media.url)
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Binding the intent to a package targets only that app; if it is not installed,
            // startActivity throws and the catch sends the same URL to the browser.
            intent.`package` = getString(media.packageName)
            // Starts the other app as a new task rather than inside this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // fallback to browser
            openInBrowser(url = url)
        }
    }

    /**
     * Used both as the social-media fallback and for the website link, so any failure to start a
     * viewer ends in the toast.
     */
    fun openInBrowser(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // The toast is given a string resource id and resolves it, and it needs an attached
            // context from requireContext.
            Toast.makeText(
                requireContext(),
                StringResources.ap_general_error_browser_not_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each entry holds four resource ids: the web URL, the app package name, the icon and the
     * spoken description. openSocialMedia and SocialMediaIcon resolve them with getString, or use
     * the icon id directly, only when needed.
     */
    enum class SocialMedia(
        val url: Int,
        val packageName: Int,
        @DrawableRes val icon: Int,
        val contentDescId: Int
    ) {

        /**
         * Every entry follows the same order of ids: URL, package, icon, then description, so a
         * new entry must keep that order to fit the constructor.
         */
        INSTAGRAM(
            StringResources.ap_aboutUs_contact_us_instagram_website,
            StringResources.ap_aboutUs_contact_us_instagram_package_name,
            DrawableRes2.ic_instagram_about,
            StringResources.ap_aboutUs_contact_us_instagram
        ),
        TELEGRAM(
            StringResources.ap_aboutUs_contact_us_telegram_website,
            StringResources.ap_aboutUs_contact_us_telegram_package_name,
            DrawableRes2.ic_telegram_about,
            StringResources.ap_aboutUs_contact_us_telegram
        ),
        LINKEDIN(
            StringResources.ap_aboutUs_contact_us_linkedin_website,
            StringResources.ap_aboutUs_contact_us_linkedin_package_name,
            DrawableRes2.ic_linkedin_about,
            StringResources.ap_aboutUs_contact_us_linkedin
        ),
        TWITTER(
            StringResources.ap_aboutUs_contact_us_x_website,
            StringResources.ap_aboutUs_contact_us_x_package_name,
            DrawableRes2.ic_twitter_about,
            StringResources.ap_aboutUs_contact_us_x
        );
    }

    companion object

}
