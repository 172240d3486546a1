/*
 * Shows a bottom sheet where the user edits their favorite services, drawn with Compose inside a
 * Hilt-injected fragment. The fragment-scoped view model supplies the screen state and takes user
 * events. It also sends one-off effects, which the fragment collects while started. A save result
 * goes to an activity-scoped shared view model, and on success the sheet asks for dismissal after
 * a short pause. The screen shows the services in a single row and can overlay a loading, success
 * or error layer on them, and newInstance packs the input services into the fragment arguments.
 */
package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.compose.ApIcon as AppIcon
import app.ui.compose.LoadingView as LoadingIndicator
import dagger.hilt.android.AndroidEntryPoint
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.domain.model.Service
import javax.inject.Inject
import kotlinx.coroutines.delay
import app.base.LanguageManager
import services.ServiceItem
import ui.theme.ApTheme as AppTheme
import ui.theme.ThemeController as ThemeManager
import ui.theme.appColors
import ui.theme.appTypography
import ui.theme.dimens
import ui.theme.icons
import ui.theme.lineHeights
import ui.theme.closeButtonBackground
import ui.theme.closeButtonSize
import ui.theme.closeIcon
import ui.theme.description
import ui.theme.divider
import ui.theme.error
import ui.theme.handle
import ui.theme.handleHeight
import ui.theme.handleSpacing
import ui.theme.hint
import ui.theme.hintPadding
import ui.theme.itemSpacing
import ui.theme.screenPadding
import ui.theme.secondaryText
import ui.theme.servicePlaceholder
import ui.theme.servicePlaceholderLarge
import ui.theme.success
import ui.theme.title

@AndroidEntryPoint
class FavoritesEditBottomSheet : HiltBaseFragment() {
    @Inject
    lateinit var languageManager: LanguageManager
    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * Scoped to this fragment, so its state and events belong to this one sheet.
     */
    private val viewModel: FavoritesEditViewModel by viewModels()
    /**
     * Scoped to the host activity, so the save outcome emitted here can be read by other screens
     * of the same activity after this sheet is gone.
     */
    private val sharedViewModel: SharedFlowViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is a ComposeView instead of an inflated layout, and all of the UI is built in
        // setContent.
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view lifecycle rather than the fragment's own lifecycle, so a
            // destroyed and recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // A function reference passed down to every composable, so each user action
                // reaches the view model through this one entry point.
                val onEvent = viewModel::onEvent
                val uiState by viewModel.state.collectAsStateWithLifecycle()
                val lifecycleOwner = LocalLifecycleOwner.current

                // Keyed on the flow and the lifecycle, so the collector restarts only if either of
                // those objects changes, not on every recomposition.
                LaunchedEffect(viewModel.eventFlow, lifecycleOwner.lifecycle) {
                    // Collection runs only while the view is at least STARTED and is cancelled
                    // below that, then started again on return.
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.eventFlow.collect { effect ->
                            when (effect) {
                                is NotifyStates.NotifySharedViewModel -> {
                                    // The result is forwarded whether it succeeded or failed.
                                    sharedViewModel.emitValue(effect.isSuccess)
                                    if (effect.isSuccess) {
                                        // The one second pause keeps the success hint on screen
                                        // before dismissal is requested, and it suspends this
                                        // collector, so later effects wait until it ends.
                                        delay(1_000)
                                        // This only sends Dismiss to the view model, and the sheet
                                        // itself closes only when a NotifyIdle effect arrives.
                                        onEvent(FavoritesEditEvent.Dismiss)
                                    }
                                }
                                is NotifyStates.NotifyIdle -> dismissAllowingStateLoss()
                            }
                        }
                    }
                }

                AppTheme(themeManager.themeId, languageManager.currentLanguage) {
                    FavoritesEditScreen(
                        state = uiState,
                        onEvent = onEvent,
                        isDark = themeManager.isDarkTheme()
                    )
                }
            }
        }
    }

    @Composable
    fun ServicesSection(
        services: List<Service>,
        onEvent: (FavoritesEditEvent) -> Unit,
        isDark: Boolean
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One grid column per service, so every service sits on a single row.
            // FavoritesEditScreen returns early on an empty list, so from that caller the count is
            // at least one.
            val columnCount = services.size

            Text(
                text = stringResource(R.string.ap_dashboard_edit_favorite_bottom_sheet_desc),
                modifier = Modifier.padding(
                    start = MaterialTheme.dimens.screenPadding,
                    top = MaterialTheme.dimens.itemSpacing,
                    end = MaterialTheme.dimens.screenPadding,
                    bottom = MaterialTheme.dimens.itemSpacing
                ),
                textAlign = TextAlign.Center,
                lineHeight = MaterialTheme.lineHeights.description,
                style = MaterialTheme.appTypography.description.copy(color = MaterialTheme.appColors.secondaryText)
            )

            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount),
                modifier = Modifier.fillMaxWidth().padding(14.dp),
            ) {
                itemsIndexed(services) { index, service ->
                    val themedLogo = service.logos

                    // Picks the dark or light logo for the current theme. With no logos object the
                    // URL is null, and the placeholder icon stands in.
                    val logoUrl = if (isDark) {
                        themedLogo?.darkLogo
                    } else {
                        themedLogo?.lightLogo
                    }

                    val serviceName = service.name

                    // Exactly three services get the large placeholder. One, two, four or more get
                    // the regular one.
                    val placeholderIcon = if (columnCount == 3) {
                        MaterialTheme.icons.servicePlaceholderLarge
                    } else {
                        MaterialTheme.icons.servicePlaceholder
                    }

                    // Click and long click both send ServiceClicked with the item's position in
                    // the list, so the view model must resolve the service by index.
                    ServiceItem(
                        text = serviceName,
                        onClick = { onEvent(FavoritesEditEvent.ServiceClicked(index)) },
                        onLongClick = { onEvent(FavoritesEditEvent.ServiceClicked(index)) },
                        placeholderIcon = placeholderIcon,
                        columnCount = columnCount,
                        logoUrl = logoUrl,
                        maxLines = 2,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }

    @Composable
    fun HintLayout(
        isSuccess: Boolean,
        hint: String,
        icon: Int,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon parameter is a drawable resource id, turned into a painter here.
            AppIcon(
                icon = painterResource(icon),
                modifier = Modifier.padding(bottom = MaterialTheme.dimens.itemSpacing),
                size = 64.dp
            )
            Text(
                text = hint,
                modifier = Modifier.padding(
                    start = MaterialTheme.dimens.hintPadding,
                    top = MaterialTheme.dimens.itemSpacing,
                    end = MaterialTheme.dimens.hintPadding
                ),
                color = if (isSuccess) MaterialTheme.appColors.success else MaterialTheme.appColors.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.hint
            )
        }
    }

    @Composable
    fun FavoritesEditScreen(
        state: FavoritesEditUiState,
        onEvent: (FavoritesEditEvent) -> Unit,
        isDark: Boolean
    ) {
        // With no favorites there is nothing to edit. Dismiss is sent straight from composition
        // and nothing is drawn.
        if (state.favoriteServices.isEmpty()) {
            onEvent(FavoritesEditEvent.Dismiss)
            return
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.dimens.screenPadding
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(MaterialTheme.dimens.handleSpacing))
                // A 64dp wide rounded bar centered above the title, drawn as the sheet's handle.
                Box(
                    modifier = Modifier
                        .width(64.dp)
                        .height(MaterialTheme.dimens.handleHeight)
                        .background(MaterialTheme.appColors.handle, RoundedCornerShape(2.dp))
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(MaterialTheme.dimens.handleSpacing))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.ap_dashboard_edit_favorite_bottom_sheet_title),
                        modifier = Modifier
                            .weight(1f)
                            .semantics {
                                // Marked as a heading with an assertive live region, so
                                // accessibility services treat it as the sheet title and announce
                                // it when it appears.
                                heading()
                                liveRegion = LiveRegionMode.Assertive
                            },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.appTypography.title
                    )
                    AppIcon(
                        icon = R.drawable.ic_24_close,
                        onClick = { onEvent(FavoritesEditEvent.Dismiss) },
                        modifier = Modifier.background(
                            MaterialTheme.appColors.closeButtonBackground,
                            RoundedCornerShape(10.dp)
                        ),
                        tint = MaterialTheme.appColors.closeIcon,
                        size = MaterialTheme.dimens.closeButtonSize,
                        iconSize = 24.dp,
                        contentDescription = stringResource(R.string.ap_general_close),
                        clickable = !state.loading
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.dimens.itemSpacing))
            }

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = MaterialTheme.appColors.divider
            )

            // The outer box takes the grid's size, and each overlay uses matchParentSize, so a
            // spinner or hint covers exactly the grid area.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The grid stays laid out but invisible while a hint covers it
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (!state.success && !state.error) 1f else 0f)
                ) {
                    ServicesSection(state.favoriteServices, onEvent, isDark)
                }
                // Loading is checked first, so it wins over success and error. For example,
                // loading=true with success=true shows the spinner over an invisible grid.
                if (state.loading) {
                    LoadingIndicator(
                        modifier = Modifier.matchParentSize(),
                        themeBackground = false
                    )
                } else if (state.success) {
                    HintLayout(
                        isSuccess = true,
                        hint = stringResource(R.string.ap_dashboard_edit_favorite_success_hint),
                        icon = MaterialTheme.icons.success,
                        modifier = Modifier.matchParentSize()
                    )
                } else if (state.error) {
                    HintLayout(
                        isSuccess = false,
                        hint = stringResource(R.string.ap_dashboard_edit_favorite_error_hint),
                        icon = MaterialTheme.icons.error,
                        modifier = Modifier.matchParentSize()
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Builds the sheet with its input already stored in the arguments Bundle, so the data
         * survives recreation of the fragment.
         */
        fun newInstance(
            favoriteServices: List<Service>,
            selectedService: Service
        ): FavoritesEditBottomSheet {
            val dialog = FavoritesEditBottomSheet()
            dialog.arguments = Bundle().apply {
                // The list is copied into an ArrayList because that is the type
                // putParcelableArrayList requires. Any code reading these arguments must use the
                // same key strings.
                putParcelableArrayList("argFavouriteServices", ArrayList(favoriteServices))
                putParcelable("argFavouriteSelectedService", selectedService)
            }
            return dialog
        }
    }
}
