/*
 * Shows a Compose screen listing saved frequent inputs of one type, and routes edit, delete and
 * pin requests through dialogs. Row callbacks send FrequentlyEvent values to the view model's
 * onEvent. The view model's event state is observed in onCreateView, where each message opens its
 * dialog before clearEvent resets it. Confirmation dialogs carry the item as saved data, and their
 * buttons return through onActionSelected, which calls deleteItem or toggleFavorite and logs
 * analytics. The edit sheet returns its result through onBottomSheetAction to updateItem, and the
 * attach listener added in onAttach and removed in onDetach connects these child dialogs back to
 * this fragment.
 */
package ir.welvotra.android.dashboard.presentation.setting.frequently

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.resources14.BottomSheetDialog2
import app.dialog2.MessageDialog
import app.dashboard.frequently.FrequentlyState
import app.dashboard.frequently.FrequentlyItem
import app.dashboard.frequently.getDescription
import app.dashboard.frequently.getItemLabelRes
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.dashboard.core.AnalyticDashboardActionResult
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.frequently.FrequentlyInput
import ir.welvotra.android.frequently.entity.FrequentlyMerchant
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import javax.inject.Inject
import app.base.LanguageManager
import app.base.isPersian
import app.operator.MobileOperatorRepository
import app.resources5.StringResources
import app.resources5.ViewIds
import di.module.SettingsStore
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.backgroundColor
import ui.theme.colors
import theme.getTextStyle
import app.ui.compose.rememberToolbarState

/**
 * Hosts the list screen and acts as the callback target for its MessageDialog confirmations and
 * its FrequentlyEditBottomSheet results.
 */
@CustomerSupportMarker("f301")
class FrequentlyFragment : FrequentlyFragmentBase(null, true, false), MessageDialog.ActionListener,
    BottomSheetDialog2.PermissionCallbacks {
    companion object

    @Inject
    lateinit var themeManager: ThemeController

    @Inject
    lateinit var preference: SettingsStore

    /**
     * Used only by getOperator, to resolve the operator shown next to mobile items.
     */
    @Inject
    lateinit var mobileOperatorService: MobileOperatorRepository

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Scoped to this fragment through viewModels(), so every dialog callback and the Compose
     * content share one instance and one state.
     */
    private val viewModel: FrequentlyViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs for each fragment attached to childFragmentManager, so every dialog shown by this
     * fragment is wired back to it without a direct reference.
     */
    private val attachListener =
        FragmentOnAttachListener { _, fragment ->
            if (fragment is MessageDialog) {
                // Message dialogs deliver their button presses to onActionSelected once this
                // listener is set.
                fragment.setActionListener(this)
                return@FragmentOnAttachListener
            }

            // The edit sheet reports its result through onBottomSheetAction via these callbacks.
            if (fragment is FrequentlyEditBottomSheet) {
                fragment.setPermissionCallbacks(this)
            }
        }

    override fun bindViews(view: View) {
    }

    override fun onBottomSheetAction(
        bottomSheet: BottomSheetDialog2,
        actionId: Int?,
        data: Bundle
    ): Boolean {
        // Routing is by tag, so this string must match the tag passed to show() in showEditSheet;
        // sheets with any other tag are ignored.
        when (bottomSheet.tag) {
            "FrequentlyEditBottomSheetTag" -> {
                // The sheet is expected to return the edited item under the "input" key; if it is
                // missing or of another type, no update is made.
                val item = BundleCompat.getParcelable(data, "input", FrequentlyInput::class.java)
                if (item != null)
                    viewModel.updateItem(frequentlyItem = item)
            }
        }
        // Returns true for every sheet and action, including unknown tags.
        return true
    }

    override fun setupViews(view: View) {
        // Hides the host action bar only when the activity is a DashboardActivity, because the
        // Compose screen draws its own toolbar.
        activity?.invalidateOptionsMenu()
        (activity as? DashboardActivity)?.supportActionBar?.hide()
    }

    override fun onLayoutComplete() {

    }

    override fun shouldFinishOnBack(): Boolean {
        // Pops the navigation back stack itself and returns true; the toolbar's navigation click
        // also calls this.
        findNavController().popBackStack()
        return true
    }

    /**
     * The item is stored as argsData so onActionSelected can read it back from getSavedData when
     * the user answers.
     */
    private fun showDeleteDialog(item: FrequentlyInput) {
        val message = MessageDialog.build(
            type = 4,
            message = getString(StringResources.ap_usefull_input_delete_item_hint),
            action1 = getString(StringResources.ap_general_confirm),
            action2 = getString(StringResources.ap_general_cancel),
            argsData = item
        )
        // This tag selects the delete branch in onActionSelected, so both strings must stay the
        // same.
        message.show(childFragmentManager, "show_remove_frequently_item")
    }

    private fun showEditSheet(item: FrequentlyInput) {
        // Passes the view model's current inputType so the sheet edits the item as the same kind
        // of input the list shows.
        val dialog = FrequentlyEditBottomSheet.newInstance(
            frequentlyInput = item,
            frequentlyType = viewModel.inputType
        )
        dialog.setOnDismiss {
            handler.postDelayed({ }, 200)
        }
        // This tag must equal the string checked in onBottomSheetAction, or the edited item is
        // never applied.
        dialog.show(childFragmentManager, "FrequentlyEditBottomSheetTag")
    }

    /**
     * The message depends on the item's current isDefault flag: a default item gets the unpin hint
     * and any other item gets the pin hint.
     */
    private fun showPinDialog(item: FrequentlyInput) {
        val message = MessageDialog.build(
            type = 4,
            message = getString(
                if (item.isDefault) StringResources.ap_usefull_input_unpin_item_hint
                else StringResources.ap_usefull_input_pin_item_hint
            ),
            action1 = getString(StringResources.ap_general_confirm),
            action2 = getString(StringResources.ap_general_cancel),
            argsData = item
        )
        // This tag selects the pin branch in onActionSelected.
        message.show(childFragmentManager, "show_pin_frequently_item")
    }

    /**
     * Does nothing unless the dialog's saved data is a FrequentlyInput. Action1 is the confirm
     * button and action2 is cancel, and the dialog tag then decides between delete and pin. Always
     * returns true.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        (dialog.getSavedData() as? FrequentlyInput)?.let { item ->
            if (actionId == ViewIds.dialogAction1Btn) {
                // On confirm, the view model changes the item, then a SUCCESS result is logged.
                when (dialog.tag) {
                    "show_remove_frequently_item" -> {
                        viewModel.deleteItem(frequentlyItem = item)

                        DashboardAnalytics.trackUpdateResult(AnalyticDashboardActionResult.SUCCESS)
                    }

                    "show_pin_frequently_item" -> {
                        viewModel.toggleFavorite(frequentlyItem = item)

                        // The enabled flag is item.isDefault as saved in the dialog, read before
                        // toggleFavorite has any effect on it.
                        DashboardAnalytics.trackUpdateToggled(
                            enabled = item.isDefault,
                            actionResult = AnalyticDashboardActionResult.SUCCESS
                        )
                    }
                }
            } else if (actionId == ViewIds.dialogAction2Btn) {
                // On cancel, nothing changes in the view model, and only a REJECT_BY_USER result
                // is logged.
                when (dialog.tag) {
                    "show_remove_frequently_item" -> {
                        DashboardAnalytics.trackUpdateResult(AnalyticDashboardActionResult.REJECT_BY_USER)
                    }

                    "show_pin_frequently_item" -> {
                        // On cancel the flag is the negation: for an item with isDefault false,
                        // enabled is true here, while a confirm logs false.
                        DashboardAnalytics.trackUpdateToggled(
                            enabled = !item.isDefault,
                            actionResult = AnalyticDashboardActionResult.REJECT_BY_USER
                        )
                    }
                }
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is registered here and removed in onDetach, so it exists only while this
        // fragment is attached.
        childFragmentManager.addFragmentOnAttachListener(attachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(attachListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built entirely in Compose; bindViews and onLayoutComplete have no work to
        // do.
        return ComposeView(context = requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                // Both flows are collected with lifecycle awareness, so collection stops while the
                // view is below the started state.
                val state by viewModel.state.collectAsStateWithLifecycle()
                val event by viewModel.event.collectAsStateWithLifecycle()

                // Keyed on the event value, so the effect restarts each time a new message
                // arrives. A SuccessMessage opens the pin dialog, an ErrorMessage opens the edit
                // sheet and a DismissMessage opens the delete dialog.
                LaunchedEffect(event) {
                    event?.let {
                        when (it) {
                            is FrequentlyMessage.SuccessMessage -> {
                                showPinDialog(item = it.item)
                            }

                            is FrequentlyMessage.ErrorMessage -> {
                                showEditSheet(item = it.item)
                            }

                            is FrequentlyMessage.DismissMessage -> {
                                showDeleteDialog(item = it.item)
                            }
                        }
                        // Resets the event after it is handled, so the same dialog is not shown
                        // again when the effect restarts for the same value.
                        viewModel.clearEvent()
                    }
                }
                ApTheme(
                    darkTheme = themeManager.getThemeId(),
                    language = languageManager.currentLanguage
                ) {
                    // The mobile number comes from SettingsStore under key "mo", and a null value
                    // falls back to an empty string. isPersianDate is passed through to each row
                    // as its isDetailed flag.
                    FrequentlyScreen(
                        state = state,
                        onEvent = viewModel::onEvent,
                        getOperator = ::getOperator,
                        mobileNo = preference.getString("mo") ?: "",
                        isPersianDate = languageManager.isPersian()
                    )
                }
            }
        }
    }

    @Composable
    private fun FrequentlyScreen(
        state: FrequentlyState,
        onEvent: (FrequentlyEvent) -> Unit,
        getOperator: (FrequentlyMobile) -> MobileOperator?,
        mobileNo: String,
        isPersianDate: Boolean
    ) {

        // The toolbar title is the label resource for the current input type.
        val toolbarState = rememberToolbarState(
            initialTitle = stringResource(id = getItemLabelRes(state.frequentlyInputType))
        )

        val list = state.frequentlyList
        // A null list and an empty list are both treated as the empty state.
        val isEmptyState = list.isNullOrEmpty()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.backgroundColor)
        ) {
            SetupCustomerSupportToolbar(
                toolbarState = toolbarState,
                onNavigationClick = {
                    shouldFinishOnBack()
                })

            // In the empty state the text shows the empty-list description; otherwise it shows the
            // description for the current input type.
            var infoDescription = if (isEmptyState) stringResource(
                id = StringResources.ap_usefull_input_empty_description
            ) else getDescription(state.frequentlyInputType)

            Text(
                text = infoDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .semantics {
                        heading()
                    },
                textAlign = TextAlign.Center,
                style = MaterialTheme.getTextStyle().compactStyles
            )

            // Only the empty list gets a content description, so accessibility services announce
            // the empty state even though the LazyColumn has no rows.
            val listModifier = Modifier
                .fillMaxSize()
                .let {
                    if (isEmptyState) it.semantics {
                        contentDescription =
                            getString(StringResources.ap_usefull_input_empty_description)
                    }
                    else it
                }

            LazyColumn(
                modifier = listModifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                contentPadding = PaddingValues(
                    vertical = 8.dp
                )
            ) {
                if (!isEmptyState) {
                    // The index is taken over the full list, so a row's semanticIndex still counts
                    // any earlier items that were skipped.
                    itemsIndexed(list) { index, item ->
                        val model = if (item is FrequentlyMobile) {
                            getOperator(item)
                        } else null

                        // Items without a value are not shown
                        val itemValuePassed =
                            if (item is FrequentlyMerchant) item.getMerchantCode() != null
                            else item.getValue() != null

                        // Merchant items need a merchant code, and all other items need a non-null
                        // value. For example, a merchant with a null code takes no row, but its
                        // index is still used up.
                        if (itemValuePassed) {
                            // Each callback wraps the row's item in a FrequentlyEvent and sends it
                            // to the view model. Edit sends ErrorEvent, delete sends DismissEvent
                            // and the default toggle sends SuccessEvent.
                            FrequentlyItem(
                                input = item,
                                isDetailed = isPersianDate,
                                mobileNo = mobileNo,
                                mobileOperator = model,
                                semanticIndex = index,
                                onEditClick = {
                                    onEvent(
                                        FrequentlyEvent.ErrorEvent(
                                            item = item
                                        )
                                    )
                                },
                                onDeleteClick = {
                                    onEvent(
                                        FrequentlyEvent.DismissEvent(
                                            item = item
                                        )
                                    )
                                },
                                onDefaultClick = {
                                    onEvent(
                                        FrequentlyEvent.SuccessEvent(
                                            item = item
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * An operator code of 0 means the item has no stored operator, so the operator is looked up by
     * the item's mobile number. Any other code is used directly as an id; for example, code 3
     * calls findById(3). Either lookup may return null.
     */
    private fun getOperator(item: FrequentlyMobile): MobileOperator? {
        return if (item.getOperatorCode() == 0) {
            mobileOperatorService.findByCode(item.getMobileNo())
        } else {
            mobileOperatorService.findById(item.getOperatorCode())
        }
    }
}
