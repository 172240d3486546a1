package flight.common.android.module.booking.ticket.viewmodel

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mobile.client.android.flight.data.repository.PassengerRepository
import com.dorlerio.aspardproject.app.R
import kotlinx.coroutines.launch
import shared.core.lib.common.result.Result
import tr.com.telriro.android.flight.data.entity.AirportModel
import tr.com.telriro.android.flight.data.entity.FlightCabin
import tr.com.telriro.android.flight.data.entity.FlightCabinData
import tr.com.telriro.android.flight.data.entity.PassengerPack
import tr.com.telriro.android.flight.data.entity.RequestData
import tr.com.telriro.android.flight.userinputs.oneway.OneWayFlightFragment
import tr.com.telriro.android.flight.userinputs.roundtrip.RoundTripFlightFragment
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity

/**
 * The flight search forms' model (one-way and round trip): the screen's request (shared through
 * the screen's repository), the airports and cabin classes the service offers (synced when the
 * form opens; a failed sync can be retried), and the search of the request.
 */
class TicketViewModel(private val repository: PassengerRepository) : ViewModel() {

    private val loading = MutableLiveData(false)
    private val errorMessage = MutableLiveData<Int>()
    private val cabinData = MutableLiveData<FlightCabinData>()
    private var airports: List<AirportModel> = emptyList()

    init {
        retrySync()
    }

    fun getRequestData(): MutableLiveData<RequestData> = repository.requestDataLive()

    fun getLoading(): LiveData<Boolean> = loading

    /** A string resource of the error to show (the sync failed). */
    fun getErrorMessage(): LiveData<Int> = errorMessage

    fun getCabinData(): LiveData<FlightCabinData> = cabinData

    /** Loads the airports and cabin classes; the request gets the default cabin and one adult if it has none. */
    fun retrySync() {
        loading.value = true
        viewModelScope.launch {
            val airportResult = repository.fetchAirports()
            val cabinResult = repository.fetchCabins()
            loading.value = false
            if (airportResult is Result.Success && cabinResult is Result.Success) {
                airports = airportResult.data
                val cabins = cabinResult.data
                cabinData.value = cabins
                val data = getRequestData().value ?: return@launch
                if (data.flightCabin == null) {
                    data.flightCabin = cabins.classes?.firstOrNull { it.isSelected } ?: cabins.classes?.firstOrNull()
                }
                if (data.passengerPack == null) {
                    data.passengerPack = PassengerPack(1, 0, 0)
                }
                refresh()
            } else {
                errorMessage.value = R.string.sp_general_error_fetch_data
            }
        }
    }

    /** Shows the request again (after it was changed in place). */
    fun refresh() {
        getRequestData().value = getRequestData().value
    }

    /** The airports to pick the origin or destination from: all but the one chosen for the other end. */
    fun getAirports(input: OneWayFlightFragment.Input): ArrayList<AirportModel> =
        airportsFor(input == OneWayFlightFragment.Input.FROM)

    fun getAirports(input: RoundTripFlightFragment.Input): ArrayList<AirportModel> =
        airportsFor(input == RoundTripFlightFragment.Input.FROM)

    private fun airportsFor(origin: Boolean): ArrayList<AirportModel> {
        val leg = getRequestData().value?.dataPacks?.get(0)
        val other = if (origin) leg?.to else leg?.from
        return ArrayList(airports.filter { it.iata != other?.iata })
    }

    fun setAirport(input: OneWayFlightFragment.Input, airport: AirportModel) =
        setAirport(input == OneWayFlightFragment.Input.FROM, airport)

    fun setAirport(input: RoundTripFlightFragment.Input, airport: AirportModel) =
        setAirport(input == RoundTripFlightFragment.Input.FROM, airport)

    private fun setAirport(origin: Boolean, airport: AirportModel) {
        val leg = getRequestData().value?.dataPacks?.get(0) ?: return
        if (origin) leg.from = airport else leg.to = airport
        refresh()
    }

    fun swapAirports() {
        val leg = getRequestData().value?.dataPacks?.get(0) ?: return
        val from = leg.from
        leg.from = leg.to
        leg.to = from
        refresh()
    }

    fun setPassengerPack(pack: PassengerPack) {
        getRequestData().value?.passengerPack = pack
        refresh()
    }

    fun setCabin(cabin: FlightCabin?) {
        getRequestData().value?.flightCabin = cabin
        refresh()
    }

    /** The departure day of each leg (by its key), and the return day of a round trip. */
    @JvmOverloads
    fun setDays(days: SparseArray<DayEntity>, returnDay: DayEntity? = null) {
        val data = getRequestData().value ?: return
        for (i in 0 until days.size()) {
            data.dataPacks.get(days.keyAt(i))?.departureDay = days.valueAt(i)
        }
        if (returnDay != null) data.arrivalDay = returnDay
        refresh()
    }

    /** Searches the request's flights (the results page shows them). */
    fun search() {
        repository.search()
    }
}
