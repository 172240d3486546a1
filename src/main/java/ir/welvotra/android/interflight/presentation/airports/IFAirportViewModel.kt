/*
 * Holds the state behind an airport picker. search, setTripParams, toggleDepart and loadNextPage
 * all lead into fetchAirports, which runs the use case on the IO dispatcher. fetchAirports
 * publishes each page through airportsLiveData, or a failure message through errorMessage. Paging
 * state (loadedOffset, totalCount) and the current query and trip parameters are shared between
 * calls, so loadNextPage continues whatever the last search set up. Each fetch cancels the job
 * before it, and loadingFlow is true while a request is in flight.
 */
package ir.welvotra.android.interflight.presentation.airports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.interflight.data.remote.entity.AirportSearchResponse
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import occasions.GetAirportsUseCase
import result.Result2

class IFAirportViewModel(private val getAirports: GetAirportsUseCase) :
    ViewModel() {



    private val airportsState: MutableStateFlow<ArrayList<AirportServerModel>> = MutableStateFlow(
        arrayListOf()
    )
    val airportsFlow: StateFlow<ArrayList<AirportServerModel>> = airportsState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    private val mutableError: MutableLiveData<String> = MutableLiveData()
    val errorMessage: LiveData<String> = mutableError

    /**
     * Each value is (airports of one page, loadedOffset after that page, total reported by the
     * response); it starts at (empty, -1, -1) before any response arrives.
     */
    private val mutableAirports =
        MutableLiveData<Triple<ArrayList<AirportServerModel>, Int, Int>>(
            Triple(
                arrayListOf(),
                -1,
                -1
            )
        )

    val airportsLiveData: LiveData<Triple<ArrayList<AirportServerModel>, Int, Int>> =
        mutableAirports

    private val pageSize = 50
    private var totalCount = 0
    private var loadedOffset = 0
    private var query = ""
    private var searchPosition = 0
    private var isDepart: AtomicBoolean = AtomicBoolean(true)
    private var isRound: Boolean = false
    private var originIata: String = "0"
    private var destinationIata: String = "0"
    private var fetchJob: Job? = null

    /**
     * Zeroing totalCount lets the end-of-results guard in fetchAirports pass for the new first
     * page; loadedOffset is overwritten when that page succeeds.
     */
    fun search(query: String = "") {
        this.query = query
        searchPosition = 0
        totalCount = 0
        // Blank and one-character queries skip the normalization and are sent exactly as given.
        if (!query.isBlank() && query.length > 1) {
            // Normalize Arabic yeh and kaf to their Persian forms
            this.query = query.replace("\u064a", "\u06cc").replace("\u0643", "\u06a9")
        }
        fetchAirports(
            offset = 0,
            limit = pageSize,
            query = this.query,
            isDepart = isDepart.get(),
            isRound = isRound,
            originIata = originIata,
            destinationIata = destinationIata
        )
    }

    fun setTripParams(
        isDepart: Boolean,
        isRound: Boolean,
        originIata: String?,
        destinationIata: String?
    ) {
        this.isDepart.set(isDepart)
        this.isRound = isRound
        // A null code is stored as an empty string and replaces the initial value.
        this.originIata = originIata ?: ""
        this.destinationIata = destinationIata ?: ""
        // search() is called with no argument, so any typed query is cleared and the list restarts
        // from the first unfiltered page.
        search()
    }

    fun loadNextPage() {
        // After the first page loadedOffset is 50, so this requests offset 50 with limit 100, and
        // a success then sets loadedOffset to 100.
        fetchAirports(
            offset = loadedOffset,
            limit = loadedOffset + pageSize,
            query = query,
            isDepart = isDepart.get(),
            isRound = isRound,
            originIata = originIata,
            destinationIata = destinationIata
        )
    }

    /**
     * The direction flips and the list restarts with an empty query, because search() is called
     * without one.
     */
    fun toggleDepart() {
        isDepart.set(!isDepart.get())
        search()
    }

    fun clearError() {
        // Observers receive null after this call, so they have to accept a null message.
        mutableError.value = null
    }

    fun fetchAirports(
        offset: Int,
        limit: Int,
        query: String,
        isDepart: Boolean,
        isRound: Boolean,
        originIata: String?,
        destinationIata: String?
    ) {
        // Paging stops once a known total has been reached. A total of 0 never blocks a fetch, and
        // search() zeroes totalCount, so a fresh search always gets through.
        if (totalCount != 0 && loadedOffset >= totalCount) return
        // Cancelling the earlier job keeps an older, slower response from posting over a newer
        // one.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            loadingState.emit(true)
            // The last argument is destinationIata when isDepart is true, and originIata
            // otherwise.
            val result = getAirports.execute(
                offset,
                limit,
                query,
                1,
                isRound,
                if (isDepart) destinationIata else originIata
            )
            withContext(Dispatchers.Main) {
            when (result) {
                is Result2.Success<*> -> {
                    loadingState.emit(false)
                    val response = result.value as AirportSearchResponse
                    // The requested limit becomes the offset of the next page.
                    loadedOffset = limit
                    totalCount = response.total ?: 0
                    // This update runs on the main dispatcher.
                    mutableAirports.postValue(
                        Triple(
                            response.airports ?: arrayListOf(),
                            loadedOffset,
                            response.total ?: 0
                        )
                    )
                }

                is Result2.Failure<*> -> {
                    loadingState.emit(false)
                    mutableError.postValue(result.message)
                }

                else -> {}
            }
            }
        }
    }
}
