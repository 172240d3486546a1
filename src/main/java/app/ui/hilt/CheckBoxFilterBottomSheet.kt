/*
 * Shows a titled, checkable filter list as a Compose bottom sheet inside a fragment, driven by
 * FilterViewModel. The view model's filterStateFlow supplies the title and items, and each tap is
 * sent back through onEvent as a CheckboxEvent. The view model's events flow answers with Finish,
 * which dismisses the sheet, or with NotifyCheckedListChanged, which forwards the callback tag and
 * checked ids to the host. newInstance stores the tag, title and list as fragment arguments.
 */
package app.ui.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.LanguageManager
import app.base.getString
import app.ui.compose.ApIcon
import app.ui.compose.TextCheckBox
import components.painterFromDrawable
import components.rememberBottomSheetShape
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.CheckboxFilterModel
import javax.inject.Inject
import app.resources5.DrawableRes2
import app.resources5.StringResources
import ui.theme.ApTheme
import ui.theme.ThemeController
import ui.theme.appColors
import ui.theme.appTypography
import ui.theme.spacing
import ui.theme.textSize

class CheckBoxFilterBottomSheet : InjectableFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives view recreation
     * and configuration changes.
     */
    private val viewModel: FilterViewModel by viewModels()

    /**
     * Both injected managers are lateinit and are read by ApTheme during composition, so injection
     * must finish before onCreateView runs. Otherwise reading them throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var languageManager: LanguageManager
    @Inject lateinit var themeManager: ThemeController

    companion object {

        /**
         * The argument keys are plain strings and must match whatever reads them back.
         * putParcelableArrayList needs an ArrayList of Parcelable, which is why the list parameter
         * is an ArrayList and not a List.
         */
        fun newInstance(callBackTag: String, title: String, arrayList: ArrayList<CheckboxFilterModel>): CheckBoxFilterBottomSheet {

            return CheckBoxFilterBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("argFilterCallbackTag", callBackTag)
                    putString("argFilterTitle", title)
                    putParcelableArrayList("argFilterList", arrayList)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the view lifecycle rather than the fragment's. It is
            // disposed when the view is destroyed, for example on the back stack, even if the
            // fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {

                // Collection runs only while the lifecycle is at least STARTED, and each new state
                // recomposes the sheet.
                val filterState by viewModel.filterStateFlow.collectAsStateWithLifecycle()
                val eventsFlow = viewModel.events

                // Keyed on the events flow instance, so collection starts once and restarts only
                // if that instance changes. It is cancelled when the content leaves composition.
                LaunchedEffect(eventsFlow) {
                    // A null callback from getPermissionCallbacks makes the safe call skip the
                    // result silently, and that branch never dismisses the sheet.
                    viewModel.events.collect { eventState ->
                        when (eventState) {
                            FilterEvent.Finish -> {
                                // Used instead of dismiss so that a Finish arriving after the
                                // state was saved does not throw IllegalStateException.
                                dismissAllowingStateLoss()
                            }

                            is FilterEvent.NotifyCheckedListChanged -> {
                                // Hands the checked ids back to the host under request code 1001
                                getPermissionCallbacks()?.onBottomSheetAction(
                                    this@CheckBoxFilterBottomSheet,
                                    1001,
                                    bundleOf(
                                        "checkBoxFilterCallBackTag" to eventState.callbackTag,
                                        "checkBoxFilterCheckedIdListResult" to eventState.checkedList
                                    )
                                )
                            }
                        }
                    }
                }
                ApTheme(
                    darkTheme = themeManager.themeId,
                    language = languageManager.currentLanguage
                ) {
                    // The content gets state and a method reference only, so all changes go
                    // through the view model.
                    BottomSheetContent(
                        state = filterState,
                        onEvent = viewModel::onEvent
                    )
                }
            }
        }
    }

    @Composable
    private fun BottomSheetContent(
        state: CheckBoxFilterState,
        onEvent: (CheckboxEvent) -> Unit
    ) {

        // The surface colour is painted inside the shape from rememberBottomSheetShape, so the
        // sheet's outline follows that shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.appColors.surfaceColor, rememberBottomSheetShape())
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.spacing.horizontal),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping this icon only sends DismissRequest. In this code the sheet closes only
                // when a Finish event comes back from the view model.
                ApIcon(
                    icon = painterFromDrawable(DrawableRes2.ui_ic_arrow_down),
                    contentDescription = getString(StringResources.ap_general_close),
                    size = 36.dp,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.background),
                    tint = MaterialTheme.appColors.bodyColorAccent,
                    onClick = { onEvent(CheckboxEvent.DismissRequest) }
                )
                Spacer(Modifier.width(MaterialTheme.spacing.small))
                // A long title is cut to one line and ends in an ellipsis instead of wrapping.
                Text(
                    text = state.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.appTypography.titleSmallBold
                )
            }
            HorizontalDivider(thickness = 1.dp, color = MaterialTheme.appColors.bodyColorTranslucent)
            LazyColumn(modifier = Modifier.fillMaxWidth()) {

                val items = state.items

                // Keying by item.id keeps each row's identity across list updates. Two items with
                // the same id would make LazyColumn throw, so ids must be unique.
                itemsIndexed(items, key = { _, item -> item.id }) { index, item ->

                    val checked = item.isSelected
                    val title = item.name

                    // The checked value comes from item.isSelected, not local state. A tap sends
                    // ItemChecked(id, value), and the box only flips once the view model emits a
                    // state with the updated item.
                    TextCheckBox(
                        checked = checked,
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = false) {
                                // The arguments are row index, row span, column index and column
                                // span, which describe a one-column list to accessibility
                                // services. For example, the third item reports row 2, column 0.
                                collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                            },
                        style = MaterialTheme.appTypography.body1X.copy(
                            color = MaterialTheme.appColors.bodyColorAccent, fontSize = MaterialTheme.textSize.medium
                        ),
                        verticalPadding = MaterialTheme.spacing.vertical,
                        horizontalPadding = MaterialTheme.spacing.horizontal,
                        onCheckedChange = { value ->
                            onEvent(CheckboxEvent.ItemChecked(item.id, value))
                        })
                }
            }
        }

    }
}
