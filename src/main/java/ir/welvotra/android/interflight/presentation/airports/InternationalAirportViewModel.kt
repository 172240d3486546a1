/*
 * Loads airport search results in pages of 50 and exposes them to the UI, along with two StateFlow
 * flags for load state. setQuery, updateFilters and toggleFlagAndRefresh restart from index 0,
 * while loadNextPage continues from the end index stored after the last successful page; every
 * path ends in loadAirports. The query, filter fields and toggleFlag hold the current search so
 * that loadNextPage can repeat it with the next range.
 */
package ir.welvotra.android.interflight.presentation.airports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.interflight.data.remote.entity.AirportSearchResponse
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.AirportSearchResult
import usecase.GetAirportsUseCase

class InternationalAirportViewModel @Inject constructor(
    private val getAirports: GetAirportsUseCase
) : ViewModel() {

    /**
     * Each value is (airports of the latest page only, end index of that page, server total). It
     * starts as an empty list with -1 markers.
     */
    private val airportsState = MutableLiveData(Triple(ArrayList<AirportServerModel>(), -1, -1))
    val airports: LiveData<Triple<ArrayList<AirportServerModel>, Int, Int>> = airportsState

    private val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val loadingMoreState = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = loadingMoreState.asStateFlow()

    private val mutableAirportsFlow = MutableStateFlow<ArrayList<AirportServerModel>>(arrayListOf())
    val airportsFlow: StateFlow<ArrayList<AirportServerModel>> = mutableAirportsFlow.asStateFlow()


    private val pageSize = 50
    private var totalCount = 0
    /**
     * This is the end index of the last successful page. It is written only on success and is used
     * as the start of the next page.
     */
    private var offset = 0
    private var currentPage = 0
    var filterEnabled = false
    var searchJob: Job? = null
    var toggleFlag = AtomicBoolean(true)
    var filterType = "0"
    var secondaryFilter = "0"
    var query = ""

    fun loadAirports(
        cIndex: Int,
        eIndex: Int,
        query: String,
        toggleFlag: Boolean,
        filterEnabled: Boolean,
        filterType: String,
        secondaryFilter: String
    ) {

        // Cancelling first keeps a slower earlier request from posting its page after a newer one.
        searchJob?.cancel()
        // Paging stops once the stored end index reaches the total. For example, with a total of
        // 80, pages 0–50 and 50–100 leave offset at 100, so the next call returns here. A total of
        // 0 never blocks.
        if (totalCount != 0 && this.offset >= totalCount) return
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            loadingState.emit(false)
            loadingMoreState.emit(true)
            val result = getAirports.invoke(
                cIndex,
                eIndex,
                query,
                1,
                filterEnabled,
                if (toggleFlag) secondaryFilter else filterType
            )

            when (result) {
                is AirportSearchResult.Success -> {
                    loadingMoreState.emit(false)
                    val page = result.data as AirportSearchResponse
                    this@InternationalAirportViewModel.offset = eIndex

                    // A null total is stored as 0, which disables the end-of-results check.
                    this@InternationalAirportViewModel.totalCount = page.totalCount ?: 0


                    // postValue is needed because this coroutine runs on Dispatchers.Default, not
                    // on the main thread.
                    airportsState.postValue(
                        Triple(
                            page.airports ?: arrayListOf(),
                            this@InternationalAirportViewModel.offset,
                            page.totalCount ?: 0
                        )
                    )
                }
                is AirportSearchResult.Error -> {
                    // On failure, isLoading is set to true and offset stays unchanged, so a later
                    // loadNextPage asks for the same range again.
                    loadingMoreState.emit(false)
                    loadingState.emit(true)
                }
            }

        }
    }

    fun setQuery(query: String = "") {
        this.query = query
        currentPage = 0
        // Clearing totalCount lets the end-of-results check pass for the new search.
        totalCount = 0
        // Blank or single-character queries are sent as given. Longer ones have Arabic yeh
        // (U+064A) and kaf (U+0643) replaced by the Persian forms U+06CC and U+06A9.
        if (!query.isBlank() && query.length > 1) {
            this.query = query.replace("\u064a", "\u06cc")
                .replace("\u0643", "\u06a9")
        }

        loadAirports(0, pageSize, this.query, toggleFlag.get(), filterEnabled, filterType, secondaryFilter)
    }

    fun updateFilters(
        toggleFlag: Boolean,
        filterEnabled: Boolean,
        filterType: String?,
        secondaryFilter: String?
    ) {
        this.toggleFlag.set(toggleFlag)
        this.filterEnabled = filterEnabled
        // Null filters become empty strings, not the "0" defaults.
        this.filterType = filterType ?: ""
        this.secondaryFilter = secondaryFilter ?: ""
        // Calling setQuery() with no argument also clears the search text.
        setQuery()
    }

    fun loadNextPage() {
        loadAirports(
            offset,
            offset + pageSize,
            query,
            toggleFlag.get(),
            filterEnabled,
            filterType,
            secondaryFilter
        )
    }

    fun toggleFlagAndRefresh() {
        // This flips which filter value is sent, then restarts from index 0 with an empty query.
        toggleFlag.set(!toggleFlag.get())
        setQuery()
    }

    // Evaluated once, when the view model is created
    val isValid: Boolean = query == "" || query.length == 1
}
