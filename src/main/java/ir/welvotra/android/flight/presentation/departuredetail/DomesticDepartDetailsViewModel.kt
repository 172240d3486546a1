/*
 * Keeps one TripData for the domestic departure-details screen and builds navigation Bundles,
 * analytics, a total price and a passenger pack from it. updateTripData copies fields into the
 * existing TripData object instead of replacing it, so tripDataLiveData observers are not notified
 * by that call. setItemChecked posts the same object again to notify them. dispatchTripBundle
 * emits a Bundle on the round-trip or one-way StateFlow, and the clear methods reset each flow to
 * null. Messages travel on their own through messageLiveData.
 */
package ir.welvotra.android.flight.presentation.departuredetail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics as AnalyticsTracker
import com.google.gson.Gson
import app.logging.AppLogger
import ir.welvotra.android.flight.domain.model.TicketType
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.MessageBody
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.base.LanguageManager

class DomesticDepartDetailsViewModel(
    private var languageManager: LanguageManager
) : ViewModel() {

    /**
     * Set only from updateTripData's justAvailable argument, with null read as false. Only the
     * round-trip Bundle carries it.
     */
    var filterAvailableOnly: Boolean = false
        private set

    private val mutableTripData = MutableLiveData(TripData())
    val tripDataLiveData: LiveData<TripData> get() = mutableTripData

    private val _roundTripState = MutableStateFlow<Bundle?>(null)
    val roundTripStateFlow: StateFlow<Bundle?> = _roundTripState.asStateFlow()

    private val _oneWayState = MutableStateFlow<Bundle?>(null)
    val oneWayStateFlow: StateFlow<Bundle?> = _oneWayState.asStateFlow()

    private val mutableMessage: MutableLiveData<MessageBody?> = MutableLiveData(null)
    val messageLiveData: LiveData<MessageBody?> get() = mutableMessage

    val policies
        get() = mutableTripData.value?.departTicket?.policyList

    /**
     * The work runs on Dispatchers.IO, and the Bundle is emitted to the StateFlow from there.
     */
    fun dispatchTripBundle(context: Context?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (mutableTripData.value?.ticketType?.isRoundTrip == true) {
                _roundTripState.emit(Bundle().apply {
                    putParcelable(
                        "arg_domestic_trip_data", mutableTripData.value
                    )
                    putBoolean(
                        "arg_domestic_filter_available_only",
                        filterAvailableOnly
                    )
                })
            } else {
                // Analytics are sent only on the one-way path, before its Bundle is emitted.
                sendAnalytics()
                _oneWayState.emit(Bundle().apply {
                    putParcelable("arg_domestic_trip_data", mutableTripData.value)
                })
            }
        }
    }

    /**
     * A null field in data falls back to a default: one adult, no children or infants, the OneWay
     * ticket type, and inquiry and Persian calendar both enabled. If the held TripData is null,
     * the safe calls skip every assignment.
     */
    fun updateTripData(data: TripData?, justAvailable: Boolean?) {
        mutableTripData.value?.dataPacks?.departureDay = data?.dataPacks?.departureDay
        mutableTripData.value?.dataPacks?.to = data?.dataPacks?.to
        mutableTripData.value?.dataPacks?.from = data?.dataPacks?.from
        mutableTripData.value?.serverData = data?.serverData
        mutableTripData.value?.passengerPack?.adultCount = data?.passengerPack?.adultCount ?: 1
        mutableTripData.value?.passengerPack?.childCount = data?.passengerPack?.childCount ?: 0
        mutableTripData.value?.passengerPack?.infantCount = data?.passengerPack?.infantCount ?: 0

        mutableTripData.value?.departTicket = data?.departTicket
        mutableTripData.value?.returnTicket = data?.returnTicket

        mutableTripData.value?.ticketType = data?.ticketType ?: TicketType.OneWay
        mutableTripData.value?.arrivalDay = data?.arrivalDay
        mutableTripData.value?.tripId = data?.tripId
        mutableTripData.value?.isInquiryEnable = data?.isInquiryEnable ?: true
        mutableTripData.value?.isPersianCalendar = data?.isPersianCalendar ?: true
        mutableTripData.value?.messageModel = data?.messageModel

        // The ticket is pre-checked when it carries a positive discount
        mutableTripData.value?.departTicket?.also {
            // departTicket was just taken from data, so this flag follows data's adult discount.
            // For example, an amount of 5000 gives true, while a missing or zero amount gives
            // false.
            it.voucherIsEnable = (data?.departTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0L) > 0
        }

        // This runs after messageModel has been copied, so the new data's ticketDetail is the one
        // posted. A null ticketDetail leaves the current message unchanged.
        postMessage(tripDataLiveData.value?.messageModel?.ticketDetail)
        this.filterAvailableOnly = justAvailable ?: false
    }

    /**
     * Returns null only when no TripData is held. The last argument is the whole TripData
     * serialized to JSON with Gson.
     */
    fun buildPassengerDataPack(): PassengerDataPack? {
        if (mutableTripData.value == null) return null
        val date = mutableTripData.value?.dataPacks?.departureDay

        return PassengerDataPack(
            date,
            BusinessType.Flight,
            mutableTripData.value?.messageModel,
            mutableTripData.value?.passengerPack?.adultCount ?: 1,
            mutableTripData.value?.passengerPack?.childCount ?: 0,
            mutableTripData.value?.passengerPack?.infantCount ?: 0,
            mutableTripData.value?.isInquiryEnable ?: true,
            Gson().toJson(tripDataLiveData.value)
        )
    }

    fun sendAnalytics() {
        try {
            // An exception thrown while the values are gathered or sent is logged and swallowed,
            // so the one-way dispatch still emits. A null passenger count is sent as the text
            // "null".
            AnalyticsTracker.trackFlightDetails(
                calculateTotalPrice(),
                mutableTripData.value?.ticketType?.name,
                mutableTripData.value?.dataPacks?.from?.city,
                mutableTripData.value?.dataPacks?.to?.city,
                mutableTripData.value?.dataPacks?.departureDay,
                null,
                mutableTripData.value?.passengerPack?.adultCount.toString(),
                mutableTripData.value?.passengerPack?.childCount.toString(),
                mutableTripData.value?.passengerPack?.infantCount.toString(),
                mutableTripData.value?.departTicket?.airlineName,
                mutableTripData.value?.departTicket?.flightNumber,
                mutableTripData.value?.departTicket?.classId,
                mutableTripData.value?.returnTicket?.airlineName,
                mutableTripData.value?.returnTicket?.flightNumber,
                mutableTripData.value?.returnTicket?.classId,
                mutableTripData.value?.dataPacks?.from?.iata,
                mutableTripData.value?.dataPacks?.to?.iata
            )
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Only depart-ticket prices are counted. A missing count defaults to 1 adult or 0 children or
     * infants, and a missing price counts as 0. For example, 2 adults at 1000, 1 child at 800 and
     * 0 infants give 2×1000 + 1×800 + 0 = 2800.
     */
    fun calculateTotalPrice(): Long {
        return (mutableTripData.value?.passengerPack?.adultCount ?: 1) * (mutableTripData.value?.departTicket
            ?.payablePrice?.priceAdult ?: 0L) +
                (mutableTripData.value?.passengerPack?.childCount ?: 0) * (mutableTripData.value?.departTicket?.payablePrice?.priceChild
                    ?: 0L) +
                (mutableTripData.value?.passengerPack?.infantCount ?: 0) * (mutableTripData.value?.departTicket?.payablePrice?.priceInfant
                    ?: 0L)
    }

    fun setItemChecked(isCheck: Boolean) {
        mutableTripData.value?.also {
            it.departTicket?.voucherIsEnable = isCheck
            // The flag is changed in place, so posting the same object is what makes observers
            // redraw. postValue delivers it later on the main thread.
            mutableTripData.postValue(it)
        }
    }

    /**
     * A null message is ignored, so this call cannot clear the current one. Clearing is left to
     * clearMessage.
     */
    fun postMessage(msg: MessageBody?) {
        msg?.let {
            mutableMessage.postValue(it)
        }
    }

    // Only messages of type 2 or 4 are dismissed
    fun clearMessage() {
        if (mutableMessage.value?.typ == 2 ||
            mutableMessage.value?.typ == 4
        ) {
            // Unlike postMessage, this sets the value directly, so it must be called on the main
            // thread.
            mutableMessage.value = null
        }
    }

    fun clearOneWayState() {
        // With null set, a later collector does not receive the Bundle that was already handled.
        _oneWayState.value = null
    }

    fun clearRoundTripState() {
        _roundTripState.value = null
    }

}
