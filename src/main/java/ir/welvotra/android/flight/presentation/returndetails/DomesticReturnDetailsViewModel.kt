/*
 * Holds the trip shown on a domestic flight return-details screen, and derives prices, passenger
 * hand-off data and analytics from it. updateTripData copies an incoming TripData onto the held
 * instance, then pushes the departure ticket into ticketItemFlow. Every other method reads that
 * same held instance, so calls made before updateTripData see the default TripData.
 * setTicketChecked changes the return ticket's voucher flag and re-posts the trip through the
 * tripData LiveData.
 */
package ir.welvotra.android.flight.presentation.returndetails

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics as AnalyticsTracker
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
     * Multiplies each leg's per-type price by the passenger counts, and counts a missing leg as 0.
     * For example, 2 adults and 1 child with departure prices of 100 and 50 give 250; with no
     * return ticket the total stays 250. With no passenger pack the counts are 1 adult and no
     * others.
     */
    fun totalPrice(): Long {

        val passenger = tripDataLive.value?.passengerPack
        val adult = passenger?.adultCount ?: 1
        val child = passenger?.childCount ?: 0
        val infant = passenger?.infantCount ?: 0

        var depPrice = 0L
        val dep = tripDataLive.value?.departTicket?.payablePrice

        if (dep != null) {
            depPrice =
                dep.priceAdult * adult + dep.priceChild * child + dep.priceInfant * infant
        }

        var retPrice = 0L
        val ret = tripDataLive.value?.returnTicket?.payablePrice

        if (ret != null) {
            retPrice =
                ret.priceAdult * adult + ret.priceChild * child + ret.priceInfant * infant
        }

        return depPrice + retPrice
    }

    /**
     * Writes the fields onto the existing TripData object in place rather than replacing it. If no
     * value is held, every assignment is skipped.
     */
    fun updateTripData(data: TripData?) {
        val trip = tripDataLive.value

        trip?.dataPacks?.departureDay = data?.dataPacks?.departureDay
        trip?.dataPacks?.to = data?.dataPacks?.to
        trip?.dataPacks?.from = data?.dataPacks?.from
        trip?.serverData = data?.serverData

        trip?.passengerPack?.adultCount = data?.passengerPack?.adultCount ?: 1
        trip?.passengerPack?.childCount = data?.passengerPack?.childCount ?: 0
        trip?.passengerPack?.infantCount = data?.passengerPack?.infantCount ?: 0
        trip?.departTicket = data?.departTicket


        trip?.returnTicket = data?.returnTicket

        trip?.ticketType = data?.ticketType ?: TicketType.OneWay
        trip?.arrivalDay = data?.arrivalDay
        trip?.tripId = data?.tripId
        trip?.isInquiryEnable = data?.isInquiryEnable ?: true
        trip?.isPersianCalendar = data?.isPersianCalendar ?: true
        trip?.messageModel = data?.messageModel


        // This must run after returnTicket is assigned above. The voucher is enabled only when the
        // new return ticket's adult discount amount is above zero.
        trip?.returnTicket?.voucherIsEnable = (data?.returnTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0L) > 0L

        // This runs last so the departure ticket that was just copied in is the one emitted.
        emitTicketItem()
    }

    /**
     * Returns null when no trip is held. Otherwise the whole trip is serialized to JSON with Gson
     * and carried in the last argument.
     */
    fun passengerDataPack(): PassengerDataPack? {

        return tripDataLive.value?.let {
            PassengerDataPack(
                it.dataPacks.departureDay,
                BusinessType.Flight,
                it.messageModel,
                it.passengerPack.adultCount,
                it.passengerPack.childCount,
                it.passengerPack.infantCount,
                it.isInquiryEnable,
                Gson().toJson(tripData.value)
            )
        }
    }

    /**
     * Exceptions thrown while gathering or sending the values are logged, not rethrown. A null
     * passenger count becomes the string "null".
     */
    fun trackAnalytics() {
        try {
            AnalyticsTracker.trackFlightDetails(
                totalPrice(),
                tripDataLive.value?.ticketType?.name,
                tripDataLive.value?.dataPacks?.from?.city,
                tripDataLive.value?.dataPacks?.to?.city,
                tripDataLive.value?.dataPacks?.departureDay,
                null,
                tripDataLive.value?.passengerPack?.adultCount.toString(),
                tripDataLive.value?.passengerPack?.childCount.toString(),
                tripDataLive.value?.passengerPack?.infantCount.toString(),
                tripDataLive.value?.departTicket?.airlineName,
                tripDataLive.value?.departTicket?.flightNumber,
                tripDataLive.value?.departTicket?.classId,
                tripDataLive.value?.returnTicket?.airlineName,
                tripDataLive.value?.returnTicket?.flightNumber,
                tripDataLive.value?.returnTicket?.classId,
                tripDataLive.value?.dataPacks?.from?.iata,
                tripDataLive.value?.dataPacks?.to?.iata
            )
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    fun setTicketChecked(isCheck: Boolean) {
        val data = tripDataLive.value

        if (data != null) {
            // Re-posting the same mutated object with postValue makes observers run again, and it
            // can be called off the main thread.
            data.returnTicket?.voucherIsEnable = isCheck
            tripDataLive.postValue(data)
        }
    }

    fun emitTicketItem() {

        // Skips launching a coroutine when there is no departure ticket to emit.
        if (tripData.value?.departTicket == null) {
            return
        }


        viewModelScope.launch(Dispatchers.IO) {
            tripData.value?.departTicket?.let {
                // Because this is a StateFlow, collectors are not notified again if the ticket
                // equals the current value.
                ticketItemState.emit(it)
            }
        }
    }

    fun clearBundle() {
        // Resets the flow to null so its collectors see that no bundle is held.
        bundleState.value = null
    }

    /**
     * Returns the return ticket's policy list, or null when no trip or return ticket is held.
     */
    fun flightPolicies(): ArrayList<FlightPolicy>? = tripDataLive.value?.returnTicket?.policyList

}
