/*
 * Shows a bottom sheet of recent transactions split into two swipeable pages, charge and internet
 * package, and turns taps into events for the view model. onCreateView hosts a Compose tree that
 * collects the view model's UI state, applies the theme and language, and renders a header, a tab
 * bar synced to a two-page pager, and per page at most five cards or an empty state. Deleting goes
 * through a confirmation MessageDialog: the attach listener makes this fragment its action
 * listener, a confirmed delete sends an event and sets deletePending, and onDismiss later reports
 * result 4 once.
 */
package app.dashboard.recent

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.request.ImageRequest
import app.dialog2.MessageDialog
import app.base.LanguageManager
import app.resources14.DrawableIds
import app.ui.compose.ApButtonFilledRed
import app.ui.compose.ApIcon
import app.ui.compose.LoadingView
import app.ui.compose.PillShapedTabBar
import coil.compose.AsyncImage as RemoteImage
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.colors
import ui.theme.dimens
import ui.theme.spacing
import ui.theme.textStyle
import ui.theme.borderColor
import ui.theme.titleColor
import ui.theme.subtitleColor
import ui.theme.amountColor
import ui.theme.deleteColor
import ui.theme.backgroundColor
import ui.theme.dividerColor
import ui.theme.closeColor
import ui.theme.hintColor
import ui.theme.horizontalPadding
import ui.theme.mediumSpacing
import ui.theme.sectionSpacing
import ui.theme.extraLargeSpacing
import ui.theme.itemHeight
import ui.theme.subtitleStyle
import ui.theme.descriptionStyle
import ui.theme.priceStyle
import ui.theme.repeatTitleStyle
import ui.theme.emptyHintStyle
import app.resources14.DrawableIds as DrawableResources
import app.resources5.StringResources
import app.resources5.ViewIds
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import ir.welvotra.android.dashboard.domain.model.RecentTransactionCategory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RecentTransactionsBottomSheet : InjectableFragment(), MessageDialog.ActionListener {

    /**
     * Call create() to get a new sheet; it takes no arguments, so the sheet's data comes from its
     * view model.
     */
    companion object Factory {
        fun create() = RecentTransactionsBottomSheet()
    }

    /**
     * Runs for every fragment attached to childFragmentManager, so a MessageDialog shown by
     * showDeleteConfirmation, or one the manager restores, gets this fragment as its action
     * listener again.
     */
    private val attachListener = FragmentOnAttachListener { _: FragmentManager, fragment: Fragment ->
        if (fragment is MessageDialog) {
            fragment.setActionListener(this)
        }
    }

    /**
     * Set only after a delete is confirmed and cleared in onDismiss, so result 4 is sent at most
     * once per confirmed delete.
     */
    private var deletePending = false

    /**
     * Scoped to this fragment by viewModels(), so its state lasts as long as the fragment does.
     */
    internal val viewModel: RecentTransactionsViewModel by viewModels()

    /**
     * Read while composing in RecentTransactionsContent, so it must be injected before the content
     * first composes; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Reads uiState.value here, so a new state recomposes from this point with the current
     * snapshot, and every screen event goes straight to the view model.
     */
    @Composable
    private fun RecentTransactionsTabs(uiState: State<RecentTransactionsUiState>) {
        val state = uiState.value
        RecentTransactionsBottomSheetScreen(
            state = state,
            onEvent = viewModel::onEvent,
        )
    }

    @Composable
    private fun RecentTransactionsContent() {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
        // state stops updating while the sheet is in the background.
        val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle()

        val lifecycleOwner = LocalLifecycleOwner.current
        // Restarts if the event flow instance or the lifecycle changes; RepeatOnLifecycleAction is
        // built with the lifecycle owner and this fragment, then invoked with the effect's
        // coroutine scope.
        LaunchedEffect(viewModel.eventFlow, lifecycleOwner.lifecycle) {
            RepeatOnLifecycleAction(lifecycleOwner, this@RecentTransactionsBottomSheet)(this)
        }

        // Theme id and current language are read on each composition of this block and passed into
        // ApTheme.
        ApTheme (
            themeManager.getThemeId(),
            languageManager.currentLanguage
        ) {
            RecentTransactionsTabs(uiState)
        }
    }

    /**
     * Draws one transaction card: the whole card sends onClick, while the small trash box on the
     * end has its own clickable that sends only onDeleteTransaction.
     */
    @Composable
    fun RecentTransactionSheetItem(
        transaction: RecentTransaction,
        itemMinHeight: Dp,
        onClick: () -> Unit,
        onDeleteTransaction: () -> Unit
    ) {
        // The border uses the same 24dp rounded shape as the card, so the outline follows the
        // card's corners.
        Card(
            onClick = onClick,
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colors.surfaceColor,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = itemMinHeight)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.borderColor,
                    shape = RoundedCornerShape(24.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // region Logo
                RemoteImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(transaction.iconUrl.takeUnless { it.isNullOrBlank() } ?: "")
                        .build(),
                    contentDescription = transaction.title,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(32.dp)
                )
                // endregion

                Spacer(modifier = Modifier.width(MaterialTheme.spacing.horizontalPadding))

                // region Title + Mobile Number Column
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = MaterialTheme.spacing.horizontalPadding,
                            top = 2.dp,
                            end = MaterialTheme.spacing.horizontalPadding,
                            bottom = MaterialTheme.spacing.horizontalPadding
                        ),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Title and number are each held to one line and cut with an ellipsis, so long
                    // text cannot push the amount column aside.
                    Text(
                        text = transaction.title,
                        style = MaterialTheme.textStyle.titleStyle().copy(color = MaterialTheme.colors.titleColor,),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    Text(
                        text = transaction.number,
                        style = MaterialTheme.textStyle.subtitleStyle.copy(color = MaterialTheme.colors.subtitleColor,),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // endregion

                // region amount + description column
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = MaterialTheme.spacing.horizontalPadding,
                            top = 2.dp,
                            bottom = MaterialTheme.spacing.horizontalPadding,
                        ),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // The when has to cover every RecentTransaction subtype; charges show an empty
                    // line here, internet packages show their package description.
                    Text(
                        text = when (transaction) {
                            is RecentTransaction.Charge -> ""
                            is RecentTransaction.InternetPackage -> transaction.packageDescription
                        },
                        textAlign = TextAlign.End,
                        style = MaterialTheme.textStyle.descriptionStyle.copy(color = MaterialTheme.colors.subtitleColor,),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    Text(
                        text = buildString {
                            // orEmpty turns a null formatter result into an empty string; for
                            // example "12,000" becomes "12,000" plus a space and the rial label.
                            append(CurrencyFormatter.getInstance().format(transaction.amount).orEmpty())
                            append(" ")
                            append(stringResource(StringResources.ap_general_currency_rial))
                        },
                        textAlign = TextAlign.End,
                        style = MaterialTheme.textStyle.priceStyle.copy(color = MaterialTheme.colors.amountColor,),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // endregion

                Spacer(modifier = Modifier.width(18.dp))

                // A separate 44 by 30 dp tap target clipped to a pill shape, so a tap on the trash
                // icon does not also send the card's click.
                Box(
                    modifier = Modifier
                        .height(30.dp)
                        .width(44.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(MaterialTheme.colors.borderColor)
                        .clickable(onClick = onDeleteTransaction),
                    contentAlignment = Alignment.Center
                ) {
                    // Delete Icon
                    ApIcon(
                        icon = DrawableIds.ic_recent_transaction_trash,
                        tint = MaterialTheme.colors.deleteColor,
                        contentDescription = stringResource(StringResources.ap_general_delete),
                        size = 18.dp,
                    )
                }
            }
        }
    }

    /**
     * Lays out the sheet top to bottom: drag handle, title row with close icon, tab bar, a
     * fixed-height pager area, then bottom spacing.
     */
    @Composable
    fun RecentTransactionsBottomSheetScreen(
        state: RecentTransactionsUiState,
        onEvent: (RecentTransactionEvent) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Scope tied to this composition; tab-driven page animations launched in it are cancelled
        // when the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // The page count comes from pagerPageCount(), which has to match the two tab names and the
        // page 0 and 1 split in RecentTransactionsPage.
        val pagerState = rememberPagerState(pageCount = { pagerPageCount() })

        // Height for five cards and the four gaps between them, matching take(5) per page; with a
        // 64dp item and 8dp spacing it is 5*64 + 4*8 = 352dp.
        val visibleListHeight = MaterialTheme.dimens.itemHeight * 5 + MaterialTheme.spacing.mediumSpacing * 4
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(MaterialTheme.colors.backgroundColor)
                .navigationBarsPadding()
                .padding(
                    start = MaterialTheme.spacing.screenPadding,
                    end = MaterialTheme.spacing.screenPadding,
                    bottom = MaterialTheme.spacing.sectionSpacing,
                )
        ) {
            // Space above the 32 by 4 dp drag handle.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.mediumSpacing))

            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .width(32.dp)
                    .height(4.dp)
                    .background(
                        shape = RoundedCornerShape(10.dp),
                        color = MaterialTheme.colors.dividerColor,
                    )
            )

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.largeSpacing))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Bottom sheet title
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            vertical = MaterialTheme.spacing.horizontalPadding,
                        ),
                    text = stringResource(StringResources.ap_dashboard_transactions_repeat_title),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.textStyle.repeatTitleStyle.copy(
                        color = MaterialTheme.colors.subtitleColor,
                        lineHeight = 22.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                // Close Icon
                ApIcon(
                    icon = DrawableResources.ic_24_close,
                    onClick = { onCloseClick(onEvent) },
                    tint = MaterialTheme.colors.closeColor,
                    contentDescription = stringResource(StringResources.ap_general_close),
                    iconSize = 20.dp,
                    modifier = Modifier.background(Color.Transparent),
                    size = 24.dp
                )
            }

            // Gap between the title row and the tab bar.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.screenPadding))

            // selectedIndex and offsetFraction come from the pager, so the tab indicator follows a
            // swipe while it is moving; a tap animates the pager, which then updates the tab.
            PillShapedTabBar(
                tabNames = listOf(
                    stringResource(StringResources.ap_dashboard_recent_tx_charge_card_title),
                    stringResource(StringResources.ap_dashboard_recent_tx_internet_card_title)
                ),
                selectedIndex = pagerState.currentPage,
                offsetFraction = pagerState.currentPageOffsetFraction,
                onTabSelected = {
                    coroutineScope.animatePagerToPage(pagerState, it)
                }
            )

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.sectionSpacing))

            // The fixed height keeps the sheet the same size whether it shows the loading view, a
            // short list or the empty state.
            Box(modifier = Modifier.fillMaxWidth().height(visibleListHeight)) {
                // While loading, the pager is left out, but pagerState is remembered above this
                // branch, so the current page survives the loading phase.
                if (state.loading) {
                    LoadingView (themeBackground = false)
                } else {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.Top,
                        pageSpacing = MaterialTheme.spacing.screenPadding,
                    ) { page: Int ->
                        RecentTransactionsPage(state, onEvent, page)
                    }
                }
            }

            Spacer(modifier = Modifier.height(MaterialTheme.spacing.largeSpacing))
        }
    }

    /**
     * Shows one page: page 0 uses chargeTransactions and any other index uses
     * internetPackageTransactions, each cut to its first five.
     */
    @Composable
    private fun RecentTransactionsPage(
        state: RecentTransactionsUiState,
        onEvent: (RecentTransactionEvent) -> Unit,
        pageIndex: Int,
    ) {
        val rawItems = (if (pageIndex == 0) state.chargeTransactions else state.internetPackageTransactions).take(5)
        val currentIds = rawItems.map { it.id }
        // Keyed on pageIndex, so each page keeps its own record of earlier ids; it starts null, so
        // the first composition never counts as deleting.
        var prevIds   by remember(pageIndex) { mutableStateOf<List<Long>?>(null) }
        val lastTxId = rawItems.lastOrNull()?.id

        // The effect runs after composition, so while the list is changing prevIds still holds the
        // old ids; the change counts as deleting only on that pass.
        LaunchedEffect(currentIds) {
            prevIds      = currentIds
        }

        // the last item is new when the previous ids did not contain it
        val deleting = prevIds
            ?.takeIf { it.isNotEmpty() }
            ?.let { lastTxId != null && !it.contains(lastTxId) }
            ?: false

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.mediumSpacing)
        ) {
            buildTransactionList(
                list     = rawItems,
                pageIndex  = pageIndex,
                onEvent = onEvent,
                deleting   = deleting,
                lastTxId   = lastTxId
            )
        }
    }

    /**
     * Emits either one empty-state item or one item per transaction; ids are item keys, so two
     * entries with the same id on a page make LazyColumn throw.
     */
    private fun LazyListScope.buildTransactionList(
        list: List<RecentTransaction>,
        pageIndex: Int,
        onEvent: (RecentTransactionEvent) -> Unit,
        deleting: Boolean,
        lastTxId: Long?,
    ) {
        if (list.isEmpty()) {
            // “empty-state” هم بسان item
            item { EmptyStateContent(pageIndex, onEvent) }
        } else {
            // Items keyed by id keep their state and animate to new positions when the list
            // shifts; contentType groups items by category so composed items of the same category
            // can be reused.
            items(
                count = list.size,
                key   = { list[it].id },
                contentType = { list[it].category }
            ) { index ->
                val tx = list[index]
                // Only the final row, and only on a deleting pass, gets an animated fade-out;
                // every other row leaves with snap(), which removes it at once.
                val prevLast = index == list.lastIndex && deleting && lastTxId != null

                // Crossfade on the id fades this slot's content when the id changes, and
                // animateItem applies the placement and fade specs; the content always draws tx
                // from the enclosing item.
                Crossfade(
                    targetState = tx.id,
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateItem(
                            placementSpec = tween(easing = LinearOutSlowInEasing),
                            fadeInSpec    = tween(easing = LinearOutSlowInEasing),
                            fadeOutSpec   = if (prevLast) tween(easing = LinearOutSlowInEasing)
                            else snap()
                        ),
                    content = {
                        RecentTransactionSheetItem(
                            transaction = tx,
                            onClick = {
                                onEvent(RecentTransactionEvent.TransactionClicked(tx))
                            },
                            onDeleteTransaction = {
                                onEvent(
                                    RecentTransactionEvent.TransactionDeleteIconClicked(
                                        id = tx.id,
                                        transactionCategory = tx.category
                                    )
                                )
                            },
                            itemMinHeight = MaterialTheme.dimens.itemHeight
                        )
                    }
                )

            }
        }
    }

    /**
     * Empty page: an illustration, a one-line hint, and a red button whose label depends on the
     * page and whose click goes through onTabSelected with that page index.
     */
    @Composable
    private fun LazyItemScope.EmptyStateContent(
        pageIndex: Int,
        onEvent: (RecentTransactionEvent) -> Unit,
    ) {
        Column(
            modifier            = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(MaterialTheme.spacing.sectionSpacing))

            Image(
                painter             = painterResource(id = DrawableResources.img_recent_transaction_empty_state),
                contentDescription  = null,
                modifier            = Modifier.size(240.dp)
            )
            Spacer(Modifier.height(MaterialTheme.spacing.mediumSpacing))

            Text(
                modifier   = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.screenPadding),
                text       = stringResource(
                    StringResources.ap_dashboard_recent_tx_bottom_sheet_empty_state_hint
                ),
                textAlign  = TextAlign.Center,
                style      = MaterialTheme.textStyle.emptyHintStyle.copy(
                    color = MaterialTheme.colors.hintColor,
                    lineHeight = 24.sp
                ),
                maxLines   = 1,
                overflow   = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(MaterialTheme.spacing.extraLargeSpacing))

            // Page 0 gets the charge button text; any other page gets the internet one.
            val hintResId = if (pageIndex == 0)
                StringResources.ap_sim_charge_business_title
            else
                StringResources.ap_new_settings_permission_contacts_internet_title

            ApButtonFilledRed(
                text       = stringResource(hintResId),
                onClick = { onTabSelected(onEvent, pageIndex) }
            )
        }
    }

    /**
     * Opens the delete dialog; the tag and the two bundle keys must stay the same as the ones
     * onActionSelected checks, or a confirmed delete is dropped with no event.
     */
    internal fun showDeleteConfirmation(
        transactionId: Long,
        transactionCategory: RecentTransactionCategory
    ) {
        // The category goes into the bundle through bundleOf and is read back with
        // getSerializable, so its type has to be Serializable.
        MessageDialog.build(
            9,
            getString(StringResources.ap_general_attention),
            getString(StringResources.ap_dashboard_recent_tx_delete_notice),
            getString(StringResources.ap_general_delete),
            getString(StringResources.ap_general_cancel),
            argsData = bundleOf(
                "data_transaction_id" to transactionId,
                "data_transaction_category" to transactionCategory
            )
        ).apply {
            // Back press or an outside tap can close the dialog, and that sends no delete event.
            isCancelable = true
            show(childFragmentManager, "dialog_remove_transaction")
        }
    }

    /**
     * Acts only on the first dialog button of the delete dialog; it sends the confirm event and
     * marks deletePending, and the result is reported later in onDismiss.
     */
    override fun onActionSelected(dialog: MessageDialog, dialogAction: Int): Boolean {
        if (dialogAction == ViewIds.dialogAction1Btn) {
            if (dialog.tag == "dialog_remove_transaction") {
                val dialogData = dialog.getSavedData() as? Bundle
                // getLong returns 0 for a missing key, so 0 stands for no id here and an id of 0
                // is never sent.
                val transactionId = dialogData?.getLong("data_transaction_id") ?: 0L
                val transactionCategory = dialogData?.let {
                    BundleCompat.getSerializable(
                        /* bundle = */ it,
                        /* key = */ "data_transaction_category",
                        /* clazz = */ RecentTransactionCategory::class.java
                    )
                }

                // Both values must be present, otherwise nothing is sent and deletePending stays
                // unchanged.
                if (transactionId != 0L && transactionCategory != null) {
                    onEvent(
                        RecentTransactionEvent.TransactionDeleteConfirmed(
                            transactionId,
                            transactionCategory
                        )
                    )
                    deletePending = true
                }
            }

        }
        return true
    }

    /**
     * Fragment-level path to the view model, used by the dialog callback outside of composition.
     */
    private fun onEvent(event: RecentTransactionEvent) {
        viewModel.onEvent(event)
    }

    /**
     * The close icon sends ChargeTabClicked, not a separate close event.
     */
    private fun onCloseClick(
        onEvent: (RecentTransactionEvent) -> Unit,
    ) {
        onEvent(RecentTransactionEvent.ChargeTabClicked)
    }

    private fun onTabSelected(
        onEvent: (RecentTransactionEvent) -> Unit,
        tabIndex: Int,
    ) {
        // ViewAllClicked ends in action 2 (SIM charge) and InternetPackageTabClicked in action 3
        // (internet package); ChargeTabClicked only dismisses.
        onEvent(
            if (tabIndex == 0) RecentTransactionEvent.ViewAllClicked
            else RecentTransactionEvent.InternetPackageTabClicked
        )
    }

    /**
     * Reports an action code to the callbacks from getPermissionCallbacks(), with the transaction,
     * possibly null, under "recent_transaction"; if there are no callbacks nothing is sent.
     */
    internal fun sendActionResult(
        recentTransactionActions: Int,
        recentTransaction: RecentTransaction? = null
    ) {
        getPermissionCallbacks()?.onBottomSheetAction(
            this@RecentTransactionsBottomSheet,
            recentTransactionActions,
            bundleOf("recent_transaction" to recentTransaction)
        )
    }

    /**
     * Launches in the given scope because animateScrollToPage suspends and the tab callback
     * cannot.
     */
    private fun CoroutineScope.animatePagerToPage (pagerState: PagerState, page: Int) {
        launch {
            pagerState.animateScrollToPage(page)
        }
    }

    /**
     * Fixed at two pages: charge at index 0, internet package at index 1.
     */
    private fun pagerPageCount(): Int = 2

    /**
     * Registered in onAttach, before the child fragment manager restores child fragments, so a
     * restored delete dialog also gets this fragment as its action listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is only detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RecentTransactionsContent()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Removed in onDetach, which pairs with the add in onAttach, so a detached sheet does not
        // register a second listener on the next attach.
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    /**
     * Code 4 is sent only after a delete was confirmed, and the flag is then cleared so a later
     * dismiss sends nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (deletePending) {
            sendActionResult(4)
            deletePending = false
        }
    }

}

