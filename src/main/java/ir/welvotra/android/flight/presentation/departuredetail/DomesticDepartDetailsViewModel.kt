package ir.welvotra.android.flight.presentation.departuredetail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bq.AnalyticsTracker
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
        get() = mutableTripData.value?.getDepartTicket()?.getPolicies()

    fun dispatchTripBundle(context: Context?) {
        // Runs off the main thread, so every LiveData write reached from here, including
        // sendAnalytics, must use postValue. Each dispatch emits a new Bundle, which never equals
        // the held one, so repeated taps still notify collectors.
        viewModelScope.launch(Dispatchers.IO) {
            if (mutableTripData.value?.getTicketType()?.isRoundTrip() == true) {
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
                // Analytics goes out before the one-way emit. sendAnalytics catches its own
                // exceptions, so a tracking failure cannot block navigation.
                sendAnalytics()
                _oneWayState.emit(Bundle().apply {
                    putParcelable("arg_domestic_trip_data", mutableTripData.value)
                })
            }
        }
    }

    /**
     * Copies fields into the existing TripData instead of replacing it, and does not post it.
     * Observers of tripDataLiveData are not notified by this call. A null data resets the fields
     * to the defaults below: one adult, no children or infants, OneWay, enabled and first load.
     */
    fun updateTripData(data: TripData?, justAvailable: Boolean?) {
        mutableTripData.value?.getDataPack()?.setDepartDate(data?.getDataPack()?.getDepartDate())
        mutableTripData.value?.getDataPack()?.setDestinationAirport(data?.getDataPack()?.getDestinationAirport())
        mutableTripData.value?.getDataPack()?.setOriginAirport(data?.getDataPack()?.getOriginAirport())
        mutableTripData.value?.setSearchInfo(data?.getSearchInfo())
        mutableTripData.value?.getPassengerPack()?.setAdultCount(data?.getPassengerPack()?.getAdultCount() ?: 1)
        mutableTripData.value?.getPassengerPack()?.setChildCount(data?.getPassengerPack()?.getChildCount() ?: 0)
        mutableTripData.value?.getPassengerPack()?.setInfantCount(data?.getPassengerPack()?.getInfantCount() ?: 0)

        mutableTripData.value?.setDepartTicket(data?.getDepartTicket())
        mutableTripData.value?.setReturnTicket(data?.getReturnTicket())

        mutableTripData.value?.setTicketType(data?.getTicketType() ?: TicketType.OneWay)
        mutableTripData.value?.setReturnInfo(data?.getReturnInfo())
        mutableTripData.value?.setDepartInfo(data?.getDepartInfo())
        mutableTripData.value?.setEnabled(data?.isEnabled() ?: true)
        mutableTripData.value?.setFirstLoad(data?.isFirstLoad() ?: true)
        mutableTripData.value?.setMessageModel(data?.getMessageModel())

        // The ticket is pre-checked when it carries a positive discount
        mutableTripData.value?.getDepartTicket()?.also {
            it.setChecked((data?.getDepartTicket()?.getDiscountInfo()?.getDetails()?.getAmount() ?: 0L) > 0)
        }

        // A null message body is ignored by postMessage, so an earlier message stays on screen.
        postMessage(tripDataLiveData.value?.getMessageModel()?.getMessageBody())
        this.filterAvailableOnly = justAvailable ?: false
    }

    /**
     * Returns null only when no TripData is held. Missing counts fall back to one adult, no
     * children and no infants.
     */
    fun buildPassengerDataPack(): PassengerDataPack? {
        if (mutableTripData.value == null) return null
        val date = mutableTripData.value?.getDataPack()?.getDepartDate()

        return PassengerDataPack(
            date,
            BusinessType.Flight,
            mutableTripData.value?.getMessageModel(),
            mutableTripData.value?.getPassengerPack()?.getAdultCount() ?: 1,
            mutableTripData.value?.getPassengerPack()?.getChildCount() ?: 0,
            mutableTripData.value?.getPassengerPack()?.getInfantCount() ?: 0,
            mutableTripData.value?.isDomestic() ?: true,
            Gson().toJson(tripDataLiveData.value)
        )
    }

    fun sendAnalytics() {
        try {
            AnalyticsTracker.trackFlightDetails(
                calculateTotalPrice(),
                mutableTripData.value?.getTicketType()?.toTripWayStatus(),
                mutableTripData.value?.getDataPack()?.getOriginAirport()?.getName(),
                mutableTripData.value?.getDataPack()?.getDestinationAirport()?.getName(),
                mutableTripData.value?.getDataPack()?.getDepartDate(),
                null,
                mutableTripData.value?.getPassengerPack()?.getAdultCount().toString(),
                mutableTripData.value?.getPassengerPack()?.getChildCount().toString(),
                mutableTripData.value?.getPassengerPack()?.getInfantCount().toString(),
                mutableTripData.value?.getDepartTicket()?.getAirlineName(),
                mutableTripData.value?.getDepartTicket()?.getFlightNumber(),
                mutableTripData.value?.getDepartTicket()?.getFlightClass(),
                mutableTripData.value?.getReturnTicket()?.getAirlineName(),
                mutableTripData.value?.getReturnTicket()?.getFlightNumber(),
                mutableTripData.value?.getReturnTicket()?.getFlightClass(),
                mutableTripData.value?.getDataPack()?.getOriginAirport()?.getCode(),
                mutableTripData.value?.getDataPack()?.getDestinationAirport()?.getCode()
            )
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    /**
     * Uses depart-ticket prices only, with a missing price counting as 0. Example: 2 adults at
     * 1000 plus 1 child at 700 plus 0 infants gives 2700.
     */
    fun calculateTotalPrice(): Long {
        return (mutableTripData.value?.getPassengerPack()?.getAdultCount() ?: 1) * (mutableTripData.value?.getDepartTicket()
            ?.getPriceDetail()?.getAdultPrice() ?: 0L) +
                (mutableTripData.value?.getPassengerPack()?.getChildCount() ?: 0) * (mutableTripData.value?.getDepartTicket()?.getPriceDetail()?.getChildPrice()
                    ?: 0L) +
                (mutableTripData.value?.getPassengerPack()?.getInfantCount() ?: 0) * (mutableTripData.value?.getDepartTicket()?.getPriceDetail()?.getInfantPrice()
                    ?: 0L)
    }

    fun setItemChecked(isCheck: Boolean) {
        mutableTripData.value?.also {
            it.getDepartTicket()?.setChecked(isCheck)
            // Re-posts the same mutated instance so observers redraw the checked state.
            mutableTripData.postValue(it)
        }
    }

    fun postMessage(msg: MessageBody?) {
        msg?.let {
            mutableMessage.postValue(it)
        }
    }

    // Only messages of type 2 or 4 are dismissed
    fun clearMessage() {
        if (mutableMessage.value?.getType() == 2 ||
            mutableMessage.value?.getType() == 4
        ) {
            // A direct set, so this must be called on the main thread.
            mutableMessage.value = null
        }
    }

    /**
     * Resets the one-way state so that a collector attaching again does not replay the last
     * navigation Bundle.
     */
    fun clearOneWayState() {
        _oneWayState.value = null
    }

    fun clearRoundTripState() {
        _roundTripState.value = null
    }

}
