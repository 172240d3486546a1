/*
 * Runs a paged airport search. setQuery and the trip options start a fresh search from offset 0,
 * and loadMore asks for the next page. Each search runs on the IO dispatcher, toggles
 * loadingState, and posts either an error or a Triple of airports, end index and total. A request
 * counter discards successes from superseded searches.
 */
package ir.welvotra.android.flight.presentation.airports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import airportsearch.GetAirportsUseCase
import result.Result2

class DomesticAirportViewModel(private val getAirports: GetAirportsUseCase) : ViewModel() {
    /**
     * The Triple holds the airports, the end index reused as the next offset, and the server
     * total. Both ints are -1 until the first result.
     */
    private val _airportsLiveData = MutableLiveData<Triple<ArrayList<DomesticAirportServerModel>, Int, Int>>(
        Triple(arrayListOf(), -1, -1)
    )
    private val _errorLiveData = MutableLiveData<String?>(null)
    private val _loadingState = MutableStateFlow(false)

    val airportsLiveData: LiveData<Triple<ArrayList<DomesticAirportServerModel>, Int, Int>> = _airportsLiveData
    val errorLiveData: LiveData<String?> = _errorLiveData
    val loadingState = _loadingState.asStateFlow()

    private val _airportsState = MutableStateFlow<ArrayList<DomesticAirportServerModel>>(arrayListOf())
    val airportsState: StateFlow<ArrayList<DomesticAirportServerModel>> = _airportsState.asStateFlow()

    private val pageSize = 50
    private var currentTotal = 0
    private var currentOffset = 0
    /**
     * Each launched search captures this value and drops its success if setQuery has changed it
     * meanwhile.
     */
    @Volatile
    private var currentRequestId = 0

    private var isDeparture = AtomicBoolean(true)
    private var is2Way = false
    private var originIata: String = "0"
    private var destinationIata: String = "0"
    private var query: String = ""

    // Evaluated against the current query on each read
    val isQueryTooShort: Boolean
        get() = query.isEmpty() || query.length == 1

    fun setTripOptions(
        isDeparture: Boolean,
        is2Way: Boolean,
        originIATA: String?,
        destinationIATA: String?
    ) {
        this.isDeparture.set(isDeparture)
        this.is2Way = is2Way
        this.originIata = originIATA ?: ""
        this.destinationIata = destinationIATA ?: ""
        setQuery()
    }

    fun setQuery(query: String = "") {
        this.query = query
        // Bumping the id invalidates searches in flight. Zeroing currentTotal makes the
        // end-of-list check in searchAirports pass for the first page.
        this.currentRequestId++
        this.currentTotal = 0
        if (query.isNotBlank()) {
            if (query.length > 1) {
                // Only queries longer than one character get the two character substitutions. A
                // one-character query is sent unchanged.
                this.query = query.replace("\u064a", "\u06cc").replace("\u0643", "\u06a9")
            }
        }
        searchAirports(0, pageSize, this.query, isDeparture.get(), is2Way, originIata, destinationIata)
    }

    fun loadMore() {
        // Length acts as an end index. After a first page ending at 50, this asks for 50 to 100.
        searchAirports(currentOffset, currentOffset + pageSize, query, isDeparture.get(), is2Way, originIata, destinationIata)
    }

    fun searchAirports(
        offset: Int,
        length: Int,
        query: String,
        isDeparture: Boolean,
        is2Way: Boolean,
        originIATA: String?,
        destinationIATA: String?
    ) {
        // Stops once the offset reaches a known nonzero total. With a total of 120 and an offset
        // of 150, no request is made.
        if (currentTotal != 0 && this.currentOffset >= this.currentTotal) {
            return
        }
        // Departure searches pass the destination code, and other searches pass the origin.
        val searchOrigin = if (isDeparture) destinationIATA else originIATA
        val requestId = currentRequestId
        this.viewModelScope.launch(Dispatchers.IO) {
            _loadingState.emit(true)
            val result = getAirports.execute(offset, length, query, 2, is2Way, searchOrigin)
            when (result) {
                is Result2.Failure<*> -> {
                    _loadingState.emit(false)
                    _errorLiveData.postValue(result.message)
                }
                is Result2.Success -> {
                    // A stale result returns before resetting loadingState and leaves that to the
                    // newer request.
                    if (requestId != currentRequestId) return@launch
                    _loadingState.emit(false)
                    result.value.let {
                        // The next offset is the requested end, not the number of airports
                        // actually returned.
                        currentOffset = length
                        currentTotal = it.total ?: 0
                        _airportsLiveData.postValue(Triple(it.airports ?: arrayListOf(), currentOffset, it.total ?: 0))
                    }
                }
            }
        }
    }

    /**
     * Flips isDeparture rather than is2Way, then restarts with an empty query.
     */
    fun toggleRoundTrip() {
        isDeparture.set(!isDeparture.get())
        setQuery()
    }

    fun clearError() {
        // This sets value directly instead of posting, so it must be called on the main thread.
        _errorLiveData.value = null
    }
}
