/*
 * Loads bus terminals page by page for a search query and a route, and exposes them with loading
 * and error state. setRoute and toggleDirection set the route and call search, which resets the
 * counters and fetches the first page; loadNextPage then asks for the next range. Each fetch runs
 * on the IO dispatcher. On success it records the to index and the server total, and the guard in
 * fetchTerminals uses these to stop once all terminals are loaded.
 */
package ir.welvotra.android.bus.presentation.terminals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.Result2 as Result
import usecase.TerminalsUseCase

class TerminalListViewModel(
    private val terminalsUseCase: TerminalsUseCase
) : ViewModel() {

    private var totalCount = 0
    private var currentPage = 0
    private var offset = 0
    private var isRound = false

    /**
     * Holds the latest page of terminals, the to index that page ended at, and the server total.
     * The -1 values mark that no page has loaded yet.
     */
    private val mutableResult =
        MutableLiveData<Triple<ArrayList<TerminalServerModel>, Int, Int>>(
            Triple(
                ArrayList(),
                -1,
                -1
            )
        )
    val result: LiveData<Triple<ArrayList<TerminalServerModel>, Int, Int>> = mutableResult

    private val mutableError: MutableLiveData<String?> = MutableLiveData(null)
    val error: LiveData<String?> = mutableError

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    private val mutableTerminals = MutableStateFlow<ArrayList<TerminalServerModel>>(arrayListOf())
    val terminals = mutableTerminals.asStateFlow()

    private val pageSize = 50
    private var isDepart: Boolean = true
    private var originIATA = "0"
    private var destinationIATA = "0"
    private var query = ""
    /**
     * True for an empty or one-character query. A query of two spaces gives false.
     */
    val isShortQuery get() = query == ""  || query.length == 1

    /**
     * The raw query is stored first. Only queries that are longer than one character and not blank
     * are normalized, before the first page, 0 to 50, is fetched.
     */
    fun search(query: String = "") {
        this.query = query
        offset = 0
        totalCount = 0
        if (!query.isBlank() && query.length > 1) {
            // normalize Arabic yeh and kaf to their Persian forms
            this.query = query.replace("ي", "ی")
                .replace("ك", "ک")
        }
        fetchTerminals(0, pageSize, this.query, isDepart, isRound, originIATA, destinationIATA)
    }

    /**
     * A null code becomes an empty string, which fetchTerminals turns into a null code.
     */
    fun setRoute(isDepart: Boolean, isRound: Boolean, originIATA: String?, destinationIATA: String?) {
        this.isDepart = isDepart
        this.isRound = isRound
        this.originIATA = originIATA.orEmpty()
        this.destinationIATA = destinationIATA.orEmpty()
        search()
    }

    fun loadNextPage() {
        // The request takes a from and a to index: after the first page (0, 50), this asks for
        // 50 to 100.
        fetchTerminals(this.currentPage, this.currentPage + pageSize, query, isDepart, isRound, originIATA, destinationIATA)
    }

    /**
     * Calling search with no argument also clears the query.
     */
    fun toggleDirection() {
        isDepart = !isDepart
        search()
    }

    /**
     * For a total of 120, pages run (0, 50), (50, 100) and (100, 150). After the third,
     * currentPage is 150, which is at or above 120, so later calls return at once.
     */
    fun fetchTerminals(
        offset: Int,
        pageSize: Int,
        query: String,
        destination: Boolean,
        isRound: Boolean,
        originIATA: String?,
        destinationIATA: String?
    ) {
        // nothing left to load once every known terminal has been fetched
        if (this.totalCount != 0 && this.currentPage >= this.totalCount) return

        viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.emit(true)
            // Codes must be numeric. An empty or non-numeric string, such as one set from a null
            // route, gives null.
            val iata = if (destination) destinationIATA?.toIntOrNull() else originIATA?.toIntOrNull()
            val result = terminalsUseCase.invoke(offset, pageSize, query, isRound, iata)
            when (result) {
                is Result.Failure<*> -> {
                    mutableLoading.emit(false)
                    // postValue is used because this runs off the main thread. Loading is turned
                    // off first in both branches.
                    mutableError.postValue(result.message)
                }

                is Result.Success -> {
                    mutableLoading.emit(false)
                    val model = result.data
                    // currentPage becomes the requested to index.
                    // search() leaves it unchanged but resets totalCount to 0, so the guard lets a
                    // new search through.
                    this@TerminalListViewModel.currentPage = pageSize
                    // A missing total is stored as 0, which leaves the guard open.
                    this@TerminalListViewModel.totalCount = model.total ?: 0
                    mutableResult.postValue(
                        Triple(
                            model.terminals ?: arrayListOf(), this@TerminalListViewModel.currentPage,
                            model.total ?: 0
                        )
                    )

                }
            }
        }

    }

    /**
     * Sets value directly, so it must be called on the main thread.
     */
    fun clearError() {
        mutableError.value = null
    }


}
