/*
 * Loads call history page by page from CallHistoryUseCase, fills in contact names and photos from
 * device contacts when a permission check passes, and publishes a flat list of month date headers
 * and call rows through StateFlows for the UI. loadCallHistory appends each page after the rows
 * already shown, while observeTableInserts reacts to every table insert by fetching the newest
 * call and putting it at the top. The plain isLoading and endReached flags let a caller check
 * state before asking for another page. All work runs in viewModelScope on the injected
 * dispatcher.
 */
package ir.welvotra.android.voip.presentation.history

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LanguageManager
import ir.welvotra.android.voip.domain.model.VoipCallHistoryGroup
import usecase.CallHistoryUseCase
import usecase.TableInsertObserverUseCase
import date.DateConverter
import ir.welvotra.android.voip.domain.model.VoipCallHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import voiputils.ContactLoader
import voiputils.VoipWindowUtils
import app.distribution.PermissionHelper

class VoipCallHistoryViewModel(
    private val context: Context,
    private val callHistoryUseCase: CallHistoryUseCase,
    private val tableInsertObserverUseCase: TableInsertObserverUseCase,
    private val languageManager: LanguageManager,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private var isLoading = false
    /**
     * loadNextPage increments this before loading, so its first call requests page 1, after page 0
     * came from loadCallHistory's default argument.
     */
    private var page = 0L
    private var endReached = false

    private val _items = MutableStateFlow<List<VoipCallHistoryGroup>>(emptyList())
    val items: StateFlow<List<VoipCallHistoryGroup>> = _items

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _empty = MutableStateFlow(false)
    val empty: StateFlow<Boolean> = _empty

    init {
        observeTableInserts()
    }

    /**
     * The starting month comes from the last shown row, cast to Item; this holds because every
     * header is immediately followed by an item. Example: the list ends with a March call and the
     * new calls are March, April, April, which gives a March item, an April header, then two April
     * items.
     */
    private fun addItemsWithDateHeaders(list: List<VoipCallHistory>) {
        if (list.isEmpty()) return

        val newList = mutableListOf<VoipCallHistoryGroup>()
        val currentList = _items.value
        newList.addAll(currentList)

        val isFa = languageManager.currentLanguage == "fa"
        var localDate = if (currentList.isEmpty()) {
            DateConverter(isFa, list.first().date)
        } else {
            DateConverter(isFa, (currentList.last() as VoipCallHistoryGroup.Item).history.date)
        }

        list.forEachIndexed { index, item ->
            val isFa = languageManager.currentLanguage == "fa"
            val tempDate = DateConverter(isFa, item.date)
            // When the list was empty, localDate already equals the first call's date, so this
            // header is the only one added for that month.
            if (index == 0 && currentList.isEmpty()) {
                newList += VoipCallHistoryGroup.DateHeader(item.date)
            }
            if (localDate.monthKey() == tempDate.monthKey()) {
                newList += VoipCallHistoryGroup.Item(item)
            } else {
                newList += VoipCallHistoryGroup.DateHeader(item.date)
                newList += VoipCallHistoryGroup.Item(item)
                localDate = tempDate
            }
        }
        _items.value = newList
    }

    /**
     * Returns the input unchanged when the permission check fails or no contact groups load.
     * Otherwise, the first group whose normalized numbers contain the call's number supplies the
     * name and thumbnail; the call's own number is compared as stored.
     */
    private fun applyContactNames(items: List<VoipCallHistory>): List<VoipCallHistory> {
        if (!PermissionHelper.hasPermission(context, 2)) {
            return items
        }

        val devices = ContactLoader.loadGroups(context)

        if (devices.isEmpty()) return items

        return items.map { item ->
            val matchedDevice = devices.find { device ->
                device.numbers.map { devicePhone ->
                    VoipWindowUtils.normalizeNumber(devicePhone)
                }.contains(item.contact.number)
            }

            if (matchedDevice != null) {
                item.copy(
                    contact = item.contact.copy(
                        name = matchedDevice.name,
                        thumbnail = matchedDevice.photo,
                    )
                )
            } else {
                item
            }
        }
    }

    fun getIsEndReached() = endReached

    fun getIsLoading() = isLoading

    fun loadNextPage() {
        page += 1
        loadCallHistory(page)
    }

    /**
     * Builds the date in Persian form when the language is "fa", so that monthKey values from this
     * method can be compared with each other.
     */
    fun createDateKey(timestamp: Long): DateConverter {
        val isFa = languageManager.currentLanguage == "fa"
        val date = DateConverter(isFa, timestamp)
        return date
    }

    fun loadCallHistory(page: Long = 0) {
        viewModelScope.launch(dispatcher) {
            _loading.value = true
            isLoading = true
            val items = callHistoryUseCase.load(
                page, pageSize
            )
            // With pageSize 50, a page of 37 rows marks the end. endReached is never cleared
            // afterwards.
            if (items.size < pageSize) {
                endReached = true
            }
            // Calls added at the top shift later pages, so rows already shown are skipped.
            val shownItems = _items.value.filterIsInstance<VoipCallHistoryGroup.Item>().map { it.history }.toSet()
            // Names are applied before the comparison, so the rows can equal the stored rows,
            // which were saved after the same mapping.
            val mappedItems = applyContactNames(items).filterNot { it in shownItems }
            addItemsWithDateHeaders(mappedItems)
            _empty.value = _items.value.isEmpty()
            isLoading = false
            _loading.value = false
        }
    }

    /**
     * Puts the newest call at the top. When the list is empty, it becomes a new header plus item.
     */
    private fun loadLastCallHistoryItem() {
        viewModelScope.launch(dispatcher) {
            val lastCalls = callHistoryUseCase.load(0, 1)
                .let { applyContactNames(it) }
            val lastCall = lastCalls.firstOrNull() ?: return@launch
            val newList = mutableListOf<VoipCallHistoryGroup>()
            if (_items.value.isEmpty()) {
                newList += VoipCallHistoryGroup.DateHeader(lastCall.date)
                newList += VoipCallHistoryGroup.Item(lastCall)
            } else {
                // The first Item in the list is the newest call shown. If it already equals the
                // fetched call, the insert changes nothing.
                val lastItem = _items.value.first { it is VoipCallHistoryGroup.Item } as VoipCallHistoryGroup.Item
                if (lastItem.history == lastCall) return@launch
                val previousDate = createDateKey(lastItem.history.date)
                val lastCallDate = createDateKey(lastCall.date)
                if (previousDate.monthKey() == lastCallDate.monthKey()) {
                    newList.addAll(_items.value)
                    // Index 1 places the call right after the top header of its month.
                    newList.add(1, VoipCallHistoryGroup.Item(lastCall))
                } else {
                    newList += VoipCallHistoryGroup.DateHeader(lastCall.date)
                    newList += VoipCallHistoryGroup.Item(lastCall)
                    newList.addAll(_items.value)
                }
            }
            _items.value = newList
            _empty.value = _items.value.isEmpty()
        }
    }

    private fun observeTableInserts() {
        viewModelScope.launch(dispatcher) {
            // Each emission launches its own fetch, so several quick inserts run concurrently.
            tableInsertObserverUseCase.invoke().collect {
                loadLastCallHistoryItem()
            }
        }
    }

    companion object {
        /**
         * Serves both as the row limit for each load and as the threshold for detecting the last
         * page.
         */
        private const val pageSize = 50L
    }
}
