/*
 * Holds the selections of a transaction filter dialog (transaction types, statuses, payment ways
 * and a from/to date range) and turns dialog events into changes to them. onEvent is the entry
 * point. Each branch changes the private lists or the two date fields, then refreshState rebuilds
 * the StateFlow the dialog renders, and emitFilterState sends a snapshot from buildFilterModel on
 * the events flow. Picker requests and dismissal go out on the same flow as one-shot effects
 * launched in viewModelScope. Initialize is expected first, because applyFilter seeds the
 * selection from an existing model.
 */
package app.fragments

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LanguageManager
import app.base.getStringForLocale
import app.labels.LocalizedLabel
import app.resources5.StringResources
import app.util.DateUtils
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.CheckboxFilterModel
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TranPaymentWayFilterEnum
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TranStatusFilterEnum
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TranTimeFilterData
import ir.welvotra.android.apdashboard.presentation.transactions.filter.model.TranTypeFilterEnum
import ir.welvotra.android.dashboard.presentation.transactions.filter.model.TransactionFilterModel
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * languageManager is used only by buildDateLabel, to choose the date format by text direction.
 */
class TransactionFilterViewModel(private val languageManager: LanguageManager) : ViewModel() {

    /**
     * Only refreshState writes this, so a change to the selection fields is not visible to
     * observers until refreshState runs.
     */
    private val mutableState = MutableStateFlow(TransactionFilterState())
    val state: StateFlow<TransactionFilterState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val mutableEvents = MutableSharedFlow<FilterDialogEffect>()
    val events: SharedFlow<FilterDialogEffect> = mutableEvents.asSharedFlow()

    /**
     * setTypes, setStatuses and setPaymentWays replace these fields wholesale, so each may be the
     * very list held by the caller's filter model.
     */
    private var selectedTypes = arrayListOf<TranTypeFilterEnum>()
    private var selectedStatuses = arrayListOf<TranStatusFilterEnum>()
    private var selectedPaymentWays = arrayListOf<TranPaymentWayFilterEnum>()
    /**
     * Epoch milliseconds, as handed to Date in buildDateLabel; either may be null on its own.
     * Assigning them from outside skips refreshState.
     */
    var startDate: Long? = null
    var endDate: Long? = null

    fun onEvent(event: FilterDialogEvent) {
        when (event) {
            is FilterDialogEvent.Initialize -> {
                applyFilter(event.filterModel)
            }
            FilterDialogEvent.TranTypeClicked -> {
                requestTypePicker()
            }
            FilterDialogEvent.TranStatusClicked -> {
                requestStatusPicker()
            }
            FilterDialogEvent.TranPaymentWayClicked -> {
                requestPaymentWayPicker()
            }
            FilterDialogEvent.TranTimeClicked -> {
                requestDatePicker()
            }
            // The order matters: clear first so refreshState sees empty groups, then emit a model
            // that is already empty.
            FilterDialogEvent.RemoveFilterClicked -> {
                clearAllFilters()
                refreshState()
                emitFilterState()
            }
            // The current model and Dismiss are emitted from two separately launched coroutines.
            FilterDialogEvent.ShowResultClicked -> {
                emitFilterState()
                viewModelScope.launch {
                    mutableEvents.emit(FilterDialogEffect.Dismiss)
                }
            }
            // Dismisses without emitting a model; each earlier change has already emitted its own
            // NotifyFilterChanged.
            FilterDialogEvent.BackClicked -> {
                viewModelScope.launch {
                    mutableEvents.emit(FilterDialogEffect.Dismiss)
                }
            }
            is FilterDialogEvent.TranTypeChipRemoved -> {
                clearTypes()
                refreshState()
                emitFilterState()
            }
            is FilterDialogEvent.TranStatusChipRemoved -> {
                clearStatuses()
                refreshState()
                emitFilterState()
            }
            is FilterDialogEvent.TranPaymentWayChipRemoved -> {
                clearPaymentWays()
                refreshState()
                emitFilterState()
            }
            FilterDialogEvent.TranTimeChipRemoved -> {
                clearDates()
                refreshState()
                emitFilterState()
            }
            is FilterDialogEvent.CheckBoxFilterResult -> {
                applyCheckboxChange(event.tag, event.checkedList)
            }
            is FilterDialogEvent.DateFilterResult -> {
                startDate = event.fromDate
                endDate = event.toDate
                refreshState()
                emitFilterState()
            }
        }
    }

    /**
     * Each list is copied into a new ArrayList, so later clear() or select calls on the live lists
     * do not alter a model already emitted.
     */
    fun buildFilterModel(): TransactionFilterModel {
        return TransactionFilterModel(
            tranTypeFilterItems = ArrayList(selectedTypes),
            tranStatusFilterItems = ArrayList(selectedStatuses),
            tranPaymentWayFilterItems = ArrayList(selectedPaymentWays),
            tranTimeFilterItem = TranTimeFilterData(
                fromDateTime = startDate,
                toDateTime = endDate
            )
        )
    }

    /**
     * True as soon as any group is non-empty or either date is set; for example, only endDate set
     * gives true.
     */
    fun hasActiveFilters(): Boolean {
        val filters = buildFilterModel()
        return filters.tranTypeFilterItems.isNotEmpty() ||
                filters.tranStatusFilterItems.isNotEmpty() ||
                filters.tranPaymentWayFilterItems.isNotEmpty() ||
                filters.tranTimeFilterItem.fromDateTime != null ||
                filters.tranTimeFilterItem.toDateTime != null ||
                selectedTypes.isNotEmpty() ||
                selectedStatuses.isNotEmpty() ||
                selectedPaymentWays.isNotEmpty() ||
                startDate != null ||
                endDate != null
    }

    /**
     * One entry per enum constant, in declaration order, checked when it is currently selected and
     * labelled through context.getString.
     */
    fun getStatusCheckboxes(context: Context): ArrayList<CheckboxFilterModel> {
        val checkBoxModels = arrayListOf<CheckboxFilterModel>()
        for (item in TranStatusFilterEnum.entries) {
            val isChecked = selectedStatuses.contains(item)
            checkBoxModels.add(CheckboxFilterModel(item.id, context.getString(item.stringResourceId), isChecked))
        }
        return checkBoxModels
    }

    fun getTypeCheckboxes(context: Context): ArrayList<CheckboxFilterModel> {
        val checkBoxModels = arrayListOf<CheckboxFilterModel>()
        for (item in TranTypeFilterEnum.entries) {
            val isChecked = selectedTypes.contains(item)
            checkBoxModels.add(CheckboxFilterModel(item.id, context.getString(item.stringResourceId), isChecked))
        }
        return checkBoxModels
    }

    fun getPaymentWayCheckboxes(context: Context): ArrayList<CheckboxFilterModel> {
        val checkBoxModels = arrayListOf<CheckboxFilterModel>()
        for (item in TranPaymentWayFilterEnum.entries) {
            val isChecked = selectedPaymentWays.contains(item)
            checkBoxModels.add(CheckboxFilterModel(item.id, context.getString(item.stringResourceId), isChecked))
        }
        return checkBoxModels
    }

    /**
     * refreshState passes the enum lists here, so each enum type is a LocalizedLabel.
     */
    fun formatSummary(items: List<LocalizedLabel>): String {
        return summarize(items)
    }

    /**
     * The lists are adopted by reference through the setters, then state is refreshed once at the
     * end.
     */
    fun applyFilter(filterModel: TransactionFilterModel) {
        setTypes(filterModel.tranTypeFilterItems)
        setStatuses(filterModel.tranStatusFilterItems)
        setPaymentWays(filterModel.tranPaymentWayFilterItems)
        startDate = filterModel.tranTimeFilterItem.fromDateTime
        endDate = filterModel.tranTimeFilterItem.toDateTime
        refreshState()
    }

    /**
     * A tag matching none of the three keys leaves the selection unchanged but still refreshes and
     * emits.
     */
    fun applyCheckboxChange(tag: String, checkedList: ArrayList<Int>) {
        when (tag) {
            "tagTranType" -> selectTypeIds(checkedList)
            "tagTranStatus" -> selectStatusIds(checkedList)
            "tagTranPaymentWay" -> selectPaymentWayIds(checkedList)
        }
        refreshState()
        emitFilterState()
    }

    /**
     * The tag returns in CheckBoxFilterResult and is matched in applyCheckboxChange, so the two
     * strings must stay identical.
     */
    fun requestTypePicker() {
        viewModelScope.launch {
            mutableEvents.emit(
                FilterDialogEffect.ShowCheckBoxFilter(
                    tag = "tagTranType",
                    title = "",
                    items = arrayListOf<Any>()
                )
            )
        }
    }

    fun requestStatusPicker() {
        viewModelScope.launch {
            mutableEvents.emit(
                FilterDialogEffect.ShowCheckBoxFilter(
                    tag = "tagTranStatus",
                    title = "",
                    items = arrayListOf<Any>()
                )
            )
        }
    }

    fun requestPaymentWayPicker() {
        viewModelScope.launch {
            mutableEvents.emit(
                FilterDialogEffect.ShowCheckBoxFilter(
                    tag = "tagTranPaymentWay",
                    title = "",
                    items = arrayListOf<Any>()
                )
            )
        }
    }

    /**
     * The picker opens on the current range, which may be partly or fully null.
     */
    fun requestDatePicker() {
        viewModelScope.launch {
            mutableEvents.emit(
                FilterDialogEffect.ShowDateFilter(
                    fromDate = startDate,
                    toDate = endDate
                )
            )
        }
    }

    /**
     * This only resets fields; callers run refreshState and emitFilterState themselves.
     */
    fun clearAllFilters() {
        clearTypes()
        clearStatuses()
        clearPaymentWays()
        clearDates()
    }

    fun clearDates() {
        startDate = null
        endDate = null
    }

    /**
     * clear() works in place, so a list adopted from a caller through setPaymentWays is emptied as
     * well.
     */
    fun clearPaymentWays() {
        selectedPaymentWays.clear()
    }

    fun clearStatuses() {
        selectedStatuses.clear()
    }

    fun clearTypes() {
        selectedTypes.clear()
    }

    fun setPaymentWays(paymentWayFilterItems: ArrayList<TranPaymentWayFilterEnum>) {
        // Passing a different list first empties the old one, which state may still hold, and then
        // points the field at the new one; passing the same instance leaves it intact.
        if (selectedPaymentWays !== paymentWayFilterItems) selectedPaymentWays.clear()
        selectedPaymentWays = paymentWayFilterItems
    }

    fun setStatuses(statusFilterItems: ArrayList<TranStatusFilterEnum>) {
        if (selectedStatuses !== statusFilterItems) selectedStatuses.clear()
        selectedStatuses = statusFilterItems
    }

    fun setTypes(typeFilterItems: ArrayList<TranTypeFilterEnum>) {
        if (selectedTypes !== typeFilterItems) selectedTypes.clear()
        selectedTypes = typeFilterItems
    }

    /**
     * The list is rebuilt in the order of ids. An id matching no constant is skipped, and a
     * repeated id adds the constant again.
     */
    fun selectPaymentWayIds(ids: ArrayList<Int>) {
        selectedPaymentWays.clear()
        for (id in ids) {
            TranPaymentWayFilterEnum.entries
                .firstOrNull { it.id == id }
                ?.let(selectedPaymentWays::add)
        }
    }

    fun selectStatusIds(ids: ArrayList<Int>) {
        selectedStatuses.clear()
        for (id in ids) {
            TranStatusFilterEnum.entries
                .firstOrNull { it.id == id }
                ?.let(selectedStatuses::add)
        }
    }

    fun selectTypeIds(ids: ArrayList<Int>) {
        selectedTypes.clear()
        for (id in ids) {
            TranTypeFilterEnum.entries
                .firstOrNull { it.id == id }
                ?.let(selectedTypes::add)
        }
    }

    /**
     * buildFilterModel runs inside the coroutine, so the snapshot reflects the fields when the
     * coroutine runs, not when this is called.
     */
    fun emitFilterState() {
        viewModelScope.launch {
            mutableEvents.emit(FilterDialogEffect.NotifyFilterChanged(buildFilterModel()))
        }
    }

    /**
     * The state gets the live lists rather than copies, so later in-place clears also change lists
     * inside state values already published; copy keeps every field not named here.
     */
    private fun refreshState() {
        mutableState.value = mutableState.value.copy(
            showRemoveFilter = hasActiveFilters(),
            tranTypeItems = selectedTypes,
            tranStatusItems = selectedStatuses,
            tranPaymentWayItems = selectedPaymentWays,
            fromDateTime = startDate,
            toDateTime = endDate,
            tranTypeDisplayText = formatSummary(selectedTypes),
            tranStatusDisplayText = formatSummary(selectedStatuses),
            tranPaymentWayDisplayText = formatSummary(selectedPaymentWays),
            tranTimeDisplayText = buildDateLabel(),
            showTranTypeChip = selectedTypes.isNotEmpty(),
            showTranStatusChip = selectedStatuses.isNotEmpty(),
            showTranPaymentWayChip = selectedPaymentWays.isNotEmpty(),
            showTranTimeChip = startDate != null || endDate != null
        )
    }

    // Joins the labels with " - " and cuts off with " ..." once the next label would pass 18 characters.
    fun summarize(items: List<LocalizedLabel>): String {
        // Trace with labels "Aaaa", "Bbbbbb", "Cc": "Aaaa - " plus "Bbbbbb" is 13, so it
        // continues; "Aaaa - Bbbbbb - " plus "Cc" is 18, not over, so all three are kept. With
        // "Ccc" the length would be 19 and the result would be "Aaaa - Bbbbbb -  ..." (two
        // spaces).
        var summary = ""
        for (index in items.indices) {
            summary += getStringForLocale(items[index].stringResourceId)
            if (index != items.lastIndex) {
                summary += " - "
            }
            // Only the next label is checked, so the first label is always kept whatever its
            // length, and an empty list returns "".
            if (index < items.lastIndex &&
                (summary + getStringForLocale(items[index + 1].stringResourceId)).length > 18
            ) {
                return "$summary ..."
            }
        }
        return summary
    }

    /**
     * Builds the "from" part, then the "to" part. With only one date set, only that part appears,
     * and with neither it returns "".
     */
    fun buildDateLabel(): String {
        var summary = ""
        startDate?.let {
            val date = Date(it)
            summary += getStringForLocale(StringResources.from) + " " +
                if (languageManager.isLtr) {
                    DateUtils.formatSlashDate(date) + " "
                } else {
                    DateUtils.formatPersianDate(date) + " "
                }
        }
        if (endDate != null) {
            // endDate is a mutable property, so the null check above gives no smart cast, hence
            // the !!.
            val date = Date(endDate!!)
            summary += getStringForLocale(StringResources.to) + " " +
                if (languageManager.isLtr) {
                    DateUtils.formatSlashDate(date)
                } else {
                    DateUtils.formatPersianDate(date)
                }
        }
        return summary
    }
}
