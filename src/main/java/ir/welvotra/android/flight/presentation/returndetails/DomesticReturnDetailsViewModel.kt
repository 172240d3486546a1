package ir.welvotra.android.flight.presentation.returndetails

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bq.AnalyticsTracker
import com.google.gson.Gson
import app.logging.AppLogger
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.data.remote.entity.FlightPolicy
import ir.welvotra.android.flight.domain.model.TicketType
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DomesticReturnDetailsViewModel : ViewModel() {

    private val tripDataLive = MutableLiveData<TripData>(TripData())
    val tripData: LiveData<TripData> = tripDataLive

    private val bundleState = MutableStateFlow<Bundle?>(null)
    val bundleFlow: StateFlow<Bundle?> = bundleState.asStateFlow()

    private val ticketItemState = MutableStateFlow(DomesticTicketItem())
    val ticketItemFlow: StateFlow<DomesticTicketItem> = ticketItemState.asStateFlow()


    /**
     * Sums both legs for every passenger type; a missing leg adds 0. With 2 adults, 1 child, an
     * adult price of 100 and a child price of 50, each leg comes to 250.
     */
    fun totalPrice(): Long {

        val passenger = tripDataLive.value?.passengerPack()
        // Without a passenger pack, one adult and no children or infants are assumed, the same
        // defaults updateTripData writes.
        val adult = passenger?.adults() ?: 1
        val child = passenger?.children() ?: 0
        val infant = passenger?.infants() ?: 0

        var depPrice = 0L
        val dep = tripDataLive.value?.departureItem()?.priceDetail()

        if (dep != null) {
            depPrice =
                dep.adultPrice() * adult + dep.childPrice() * child + dep.infantPrice() * infant
        }

        var retPrice = 0L
        val ret = tripDataLive.value?.returnItem()?.priceDetail()

        if (ret != null) {
            retPrice =
                ret.adultPrice() * adult + ret.childPrice() * child + ret.infantPrice() * infant
        }

        return depPrice + retPrice
    }

    /**
     * Copies fields into the existing TripData rather than replacing it, so the tripData LiveData
     * is not re-posted here. A null argument resets every field to its default: one adult,
     * one-way, outbound-only, refundable.
     */
    fun updateTripData(data: TripData?) {
        val trip = tripDataLive.value

        trip?.dataPack()?.setDate(data?.dataPack()?.date())
        trip?.dataPack()?.setDestination(data?.dataPack()?.destination())
        trip?.dataPack()?.setOrigin(data?.dataPack()?.origin())
        trip?.setNoteInfo(data?.noteInfo())

        trip?.passengerPack()?.setAdults(data?.passengerPack()?.adults() ?: 1)
        trip?.passengerPack()?.setChildren(data?.passengerPack()?.children() ?: 0)
        trip?.passengerPack()?.setInfants(data?.passengerPack()?.infants() ?: 0)
        trip?.setDepartureItem(data?.departureItem())


        trip?.setReturnItem(data?.returnItem())

        trip?.setTicketType(data?.ticketType() ?: TicketType.OneWay)
        trip?.setRouteInfo(data?.routeInfo())
        trip?.setRouteName(data?.routeName())
        trip?.setOutboundOnly(data?.isOutboundOnly() ?: true)
        trip?.setRefundable(data?.isRefundable() ?: true)
        trip?.setMessage(data?.message())


        // The return ticket starts checked only when its discount amount is above zero.
        trip?.returnItem()?.setChecked((data?.returnItem()?.discountInfo()?.details()?.amount() ?: 0L) > 0L)

        emitTicketItem()
    }

    fun passengerDataPack(): PassengerDataPack? {

        return tripDataLive.value?.let {
            PassengerDataPack(
                it.dataPack()?.date(),
                BusinessType.Flight,
                it.message(),
                it.passengerPack()?.adults() ?: 1,
                it.passengerPack()?.children() ?: 0,
                it.passengerPack()?.infants() ?: 0,
                it.isTaxIncluded(),
                Gson().toJson(tripData.value)
            )
        }
    }

    /**
     * Failures are logged and swallowed so tracking never interrupts the screen; the return date
     * is always sent as null.
     */
    fun trackAnalytics() {
        try {
            AnalyticsTracker.sendTicketEvent(
                price = totalPrice(),
                `tripWayType`  = tripDataLive.value?.ticketType()?.toTripWayStatus(),
                `departureCityName`  = tripDataLive.value?.dataPack()?.origin()?.name(),
                `destinationCityName`  = tripDataLive.value?.dataPack()?.destination()?.name(),
                `departDate`  = tripDataLive.value?.dataPack()?.date(),
                `returnDate`  = null,
                `adult`  = tripDataLive.value?.passengerPack()?.adults().toString(),
                kid = tripDataLive.value?.passengerPack()?.children().toString(),
                infant = tripDataLive.value?.passengerPack()?.infants().toString(),
                `flightCodeForDeparture`  =
                    tripDataLive.value?.departureItem()?.flightId(),
                `flightDepartureDateForDeparture`  =
                    tripDataLive.value?.departureItem()?.flightDate(),
                `flightDepartureTimeForDeparture`  =
                    tripDataLive.value?.departureItem()?.flightTime() ,
                `flightCodeForReturn`  = tripDataLive.value?.returnItem()?.flightId(),
                `flightDepartureDateForReturn`  =
                    tripDataLive.value?.returnItem()?.flightDate(),
                `flightDepartureTimeForReturn`  =
                    tripDataLive.value?.returnItem()?.flightTime(),
                `departureCityCode`  = tripDataLive.value?.dataPack()?.origin()?.code(),
                `destinationCityCode`  = tripDataLive.value?.dataPack()?.destination()?.code(),
            )
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    fun setTicketChecked(isCheck: Boolean) {
        val data = tripDataLive.value

        if (data != null) {
            data.returnItem()?.setChecked(isCheck)
            // The same object was mutated in place; posting it makes observers run again.
            tripDataLive.postValue(data)
        }
    }

    /**
     * Emits the departure item, not the return item; when there is none, the flow keeps its
     * previous value.
     */
    fun emitTicketItem() {

        if (tripData.value?.departureItem() == null) {
            return
        }


        viewModelScope.launch(Dispatchers.IO) {
            // Read again inside the coroutine, so it reflects the value at the time the coroutine
            // runs.
            tripData.value?.departureItem()?.let {
                ticketItemState.emit(it)
            }
        }
    }

    fun clearBundle() {
        bundleState.value = null
    }

    fun flightPolicies(): ArrayList<FlightPolicy>? = tripDataLive.value?.returnItem()?.policies()

}
