/*
 * Shows a message inbox as a Compose screen hosted in a fragment, with optional tag chips above
 * either a loading view, an empty view or a list of message cards. onCreateView sets a ComposeView
 * whose content collects viewModel.state and passes it through InboxScreen to inboxScreenBody and
 * populateInboxList, which draws each message with InboxItem. User and lifecycle actions go back
 * to the view model as InboxEvent values: Load on start, Filter or Refresh from the chips, and
 * ItemViewed for unread messages scrolled into view, while refresh() runs on stop. A card can copy
 * its discount code to the clipboard or send its action text through the injected message service
 * on a background dispatcher.
 */
package ir.welvotra.android.dashboard.presentation.inbox

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.compose.AsyncImage
import app.ui.compose.ApButton
import ir.welvotra.android.core.ui.theme.ButtonStyleType
import ui.theme.buttonStyle
import app.ui.compose.ApIcon
import app.ui.compose.ApScaffold
import app.ui.compose.LoadingView
import app.ui.compose.rememberToolbarState
import app.ui.compose.AppToolbar
import app.ui.compose.singleSelectChipGroup
import app.util.DateUtils.formatDatePart
import app.util.DateUtils.formatTime
import ui.theme.ApTheme as AppTheme
import ui.theme.ThemeController
import designsystem.colors
import designsystem.drawables
import designsystem.lineHeights
import ui.theme.spacing
import designsystem.textStyle
import coil.request.ImageRequest
import inbox.InboxState
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.ui.theme.ButtonStyleHeight
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.base.LanguageManager
import app.base.isPersian
import dashboard.model.InboxItem as InboxMessage
import app.message4.MessageDispatcher
import com.dorlerio.aspardproject.app.R
import java.util.Date

@CustomerSupportMarker("f67")
class InboxFragment: InboxFragmentBase(null, false, false) {

    @Inject
    lateinit var messageService: MessageDispatcher

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var themeManager: ThemeController

    /**
     * Scoped to this fragment through viewModels(), so the InboxState survives configuration
     * changes while the fragment stays alive.
     */
    private val viewModel: InboxViewModel by viewModels()

    /**
     * Left empty because onCreateView returns a ComposeView and there are no inflated views to
     * look up.
     */
    override fun bindViews(view: View) {
    }

    /**
     * Pops the navigation back stack directly and then returns true.
     */
    override fun shouldFinishOnBack(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned view is a ComposeView, so all drawing goes through composeContent.
        return ComposeView(requireContext()).apply {
            setContent {
                composeContent()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so the inbox loads again each time the fragment becomes visible,
        // not only on first creation.
        viewModel.onEvent(InboxEvent.Load)
    }

    override fun onStop() {
        super.onStop()
        // Called on every stop, after the superclass has handled it.
        viewModel.refresh()
    }

    @Composable
    private fun composeContent() {
        // collectAsState turns the view model's state into Compose state, so each new InboxState
        // recomposes InboxScreen.
        val state by viewModel.state.collectAsState()
        // A Persian language setting is treated as right-to-left, which InboxItem uses to order
        // the time and the date.
        val isRtl = languageManager.isPersian()

        InboxScreen(state = state, isRtl = isRtl)
    }

    private fun copyDiscountToClipboard(text: String) {
        // The safe cast gives null if the service is not a ClipboardManager, and then the clip is
        // not set.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // "DISCOUNT" is only the clip's label; the copied text is the full discount code.
        val clip = ClipData.newPlainText("DISCOUNT", text)
        clipboard?.setPrimaryClip(clip)
        // The confirmation toast is shown after the copy attempt, whether or not a clipboard was
        // found.
        Toast.makeText(
            requireContext(),
            getString(R.string.message_saved_to_clipboard),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun sendMessage(text: String) {
        // Runs on Dispatchers.IO inside lifecycleScope, so dispatch happens off the main thread
        // and is cancelled once the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            messageService.dispatch(text, requireActivity(), SourceType.USER, true)
        }
    }


    @Composable
    private fun DiscountCard(modifier: Modifier = Modifier, discount: String) {
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(MaterialTheme.spacing.medium),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colors.discountBackground)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.spacing.small,
                        vertical = MaterialTheme.spacing.medium
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.ap_inbox_message_discount_code),
                    style = MaterialTheme.textStyle.caption.copy(color = MaterialTheme.colors.textPrimary)
                )
                Spacer(modifier = Modifier.width(MaterialTheme.spacing.huge))
                // weight(1f) gives the code whatever width the label, spacers and icon leave, and
                // the single ellipsized line keeps a long code from pushing the icon out of the
                // card.
                Text(
                    text = discount,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.textStyle.subtitle,
                )
                Spacer(modifier = Modifier.width(MaterialTheme.spacing.huge))
                // The icon copies the full discount string even when the visible text is cut off,
                // and the Button role makes accessibility services announce it as a button.
                ApIcon(
                    icon = MaterialTheme.drawables.copyIcon,
                    size = 24.dp,
                    contentDescription = getString(R.string.ap_inbox_message_content_description_discount_code),
                    onClick = {
                        copyDiscountToClipboard(discount)
                    },
                    modifier = Modifier.semantics { role = Role.Button },
                    clickable = true
                )
            }
        }
    }

    @Composable
    private fun InboxItem(
        item: InboxMessage,
        isRtl: Boolean,
        index: Int,
    ) {
        // Unread messages get the highlighted surface, so the colour changes once the state marks
        // the item as read.
        val containerColor = if (item.isRead) {
            MaterialTheme.colors.surface
        } else {
            MaterialTheme.colors.highlightedSurface
        }
        Card(
            modifier = Modifier.semantics(mergeDescendants = true) {
                collectionItemInfo = CollectionItemInfo(
                    rowIndex = index,
                    rowSpan = 1,
                    columnIndex = 0,
                    columnSpan = 1
                )
            },
            shape = RoundedCornerShape(MaterialTheme.spacing.large),
            colors = CardDefaults.cardColors(containerColor = containerColor)
        ) {
            Column(modifier = Modifier.padding(MaterialTheme.spacing.small)) {
                // The image is drawn only for a non-blank URL, and the same banner_loading
                // drawable is shown while loading and on failure.
                if (!item.imageUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = ImageRequest.Builder(requireContext())
                            .data(item.imageUrl)
                            .placeholder(R.drawable.banner_loading)
                            .error(R.drawable.banner_loading)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(3f)
                            .clip(RoundedCornerShape(MaterialTheme.spacing.extraSmall)),
                        contentScale = ContentScale.FillBounds,
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Text(
                        text = item.title.orEmpty(),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.textStyle.title.copy(lineHeight = MaterialTheme.lineHeights.body),
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.spacing.large))
                    // createTime is handed to the Date constructor, so it is read as milliseconds
                    // since the epoch.
                    val date = Date(item.createTime)
                    // The two parts swap places by direction: left-to-right gives "date  -  time",
                    // right-to-left gives "time  -  date", with the date formatted for that
                    // direction.
                    val parts = if (isRtl) {
                        "${formatTime(date)}  -  ${formatDatePart(date, isRtl)}"
                    } else {
                        "${formatDatePart(date, isRtl)}  -  ${formatTime(date)}"
                    }
                    Text(
                        text = parts,
                        style = MaterialTheme.textStyle.caption.copy(color = MaterialTheme.colors.textSecondary),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))
                if (!item.description.isNullOrBlank()) {
                    Text(
                        text = item.description,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.textStyle.caption.copy(
                            color = MaterialTheme.colors.textPrimary,
                            lineHeight = MaterialTheme.lineHeights.body
                        )
                    )
                }
                // A discount adds a medium spacer before its card, and without one a huge spacer
                // fills the gap, so the spacing before the button differs between the two cases.
                if (!item.discount.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.medium))

                    DiscountCard(discount = item.discount)
                } else {
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.huge))
                }
                // The button appears only with a non-blank label; clicking it sends item.action
                // through sendMessage, and its content description is the message title.
                if (!item.button.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
                    ApButton(
                        onClick = {
                            sendMessage(item.action)
                        },
                        text = item.button,
                        modifier = Modifier.fillMaxWidth(),
                        buttonStyle = MaterialTheme.buttonStyle(ButtonStyleHeight.SMALL, ButtonStyleType.STICKY),
                        textStyle = MaterialTheme.textStyle.button.copy(color = MaterialTheme.colors.textPrimary),
                        cornerRadius = MaterialTheme.spacing.medium,
                        contentDescription = item.title.orEmpty()
                    )
                }
            }
        }
    }

    @Composable
    private fun segmentReceiveBar() {
        // Builds the toolbar state with the receive segment text as its title.
        val toolbarState = rememberToolbarState(getString(R.string.ap_message_box_receive_segment_text))
        AppToolbar(
            toolbarState,
            onNavigationClick = {
                navigateBack()
            })
    }

    private fun navigateBack() {
        // Goes through the activity's back dispatcher instead of the nav controller, and does
        // nothing once the fragment is detached and activity is null.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    @Composable
    private fun inboxScreenBody(
        state: InboxState,
        listState: LazyListState,
        isRtl: Boolean,
        padding: PaddingValues
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(padding)) {
            // The chip row appears only with at least two tags, since a single tag has nothing to
            // filter between.
            if (state.tags.size > 1) {
                singleSelectChipGroup(
                    chips = state.tags.map { it.toString() },
                    selectedContainerColor = MaterialTheme.colors.surface,
                    // On the surface-coloured selected chip, the label and icon use the accent.
                    selectedContentColor = MaterialTheme.colorScheme.secondary,
                    selectedIconTint = MaterialTheme.colorScheme.secondary,
                    onChipSelected = { tag ->
                        if (!state.isLoading) {
                            viewModel.onEvent(InboxEvent.Filter(tag))
                        }
                    },
                    onChipDeselected = {
                        if (!state.isLoading) {
                            viewModel.onEvent(InboxEvent.Refresh)
                        }
                    },
                    selectedIcon = R.drawable.ic_24_close,
                    showSelectedIcon = true,
                )
            }
            when {
                // Loading takes priority over empty, and the list is drawn only when neither flag
                // is set.
                state.isLoading -> LoadingView()
                state.isEmpty -> EmptyView()
                else -> {
                    Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
                    // weight(1f) lets the list fill the height left below the chips and spacer, so
                    // it scrolls inside the scaffold instead of growing past it.
                    LazyColumn(
                        state = listState,
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(
                            horizontal = MaterialTheme.spacing.medium,
                            vertical = MaterialTheme.spacing.small
                        ),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
                    ) {
                        populateInboxList(
                            state = state,
                            isRtl = isRtl,
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds one lazy item per message and nothing else, so list positions match indices in the
     * filtered message list.
     */
    private fun LazyListScope.populateInboxList(
        state: InboxState,
        isRtl: Boolean,
    ) {
        // Only InboxMessage entries are drawn; InboxScreen filters the same way, so both use the
        // same indices.
        val list = state.messages.filterIsInstance<InboxMessage>()
        items(
            count = list.size,
            key = { idx -> list[idx].id },
        ) { idx ->
            val item = list[idx]
            // idx is both the accessibility row index and the position InboxScreen's visibility
            // tracking looks up.
            InboxItem(item, isRtl, idx)
        }
    }

    @Composable
    private fun EmptyView() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = painterResource(MaterialTheme.drawables.emptyInbox),
                contentDescription = null,
                modifier = Modifier.size(250.dp)
            )
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.extraLarge))
            Text(
                text = stringResource(R.string.ap_inbox_message_empty_state_text),
                style = MaterialTheme.textStyle.body.copy(color = MaterialTheme.colors.textTertiary)
            )
        }
    }

    @Composable
    private fun InboxScreen(
        state: InboxState,
        isRtl: Boolean
    ) {
        // Remembered here and passed down so the LazyColumn and the effect below watch the same
        // list.
        val listState = rememberLazyListState()
        // Reports every visible, still unread message as viewed.
        LaunchedEffect(listState, state.messages) {
            val list = state.messages.filterIsInstance<InboxMessage>()
            // snapshotFlow emits the visible item indices after each layout change, and
            // distinctUntilChanged drops scrolls that leave the same set visible; scrolling from
            // [0, 1, 2] to [1, 2, 3] emits once.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
                .distinctUntilChanged()
                .collect { visibleIndices ->
                    visibleIndices.forEach { visibleIndex ->
                        if (visibleIndex < 0 || visibleIndex >= list.size) return@forEach
                        val item = list[visibleIndex]
                        if (!item.isRead) {
                            viewModel.onEvent(InboxEvent.ItemViewed(item.id))
                        }
                    }
                }
        }
        // Theme id and language are applied here, so the MaterialTheme colours, spacing and text
        // styles read by the screen's composables come from this wrapper.
        AppTheme(themeManager.themeId, languageManager.currentLanguage) {
            ApScaffold(
                topBar = {
                    segmentReceiveBar()
                },
                content = {
                    inboxScreenBody(
                        state = state,
                        listState = listState,
                        isRtl = isRtl,
                        padding = it
                    )
                }
            )
        }
    }
}
