/*
 * Holds the current bus trip and loads its seat map for the details screen. setTripData stores a
 * copy of the trip and starts loadSeats, which runs getSeats on the IO dispatcher. The result goes
 * to LiveData: a loading flag, the seat response with its policy list, or an error dialog that
 * offers a retry. Only one load runs at a time, because each new load cancels the job before it.
 * The same stored trip also feeds the analytics call and the passenger data handed on to the next
 * step.
 */
package ir.welvotra.android.bus.presentation.busdetails

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import ge.BusAnalytics

import ir.welvotra.android.bus.data.remote.entity.BusPolicy
import ir.welvotra.android.bus.data.remote.entity.BusSeatRequest
import ir.welvotra.android.bus.data.remote.entity.BusSeatResponse
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import com.dorlerio.aspardproject.app.R.string as ToolbarActions

import ls.DialogModel

import result.Result2

import uistate.BusTicketListState

import bususecase.GetSeatsUseCase

internal class BusDetailsViewModel(val getSeats: GetSeatsUseCase) : ViewModel() {

    private val mutableTripData = MutableLiveData(TripData())
    val tripData: LiveData<TripData> = mutableTripData

    private val mutableUiState = MutableStateFlow(BusTicketListState())
    val uiState: StateFlow<BusTicketListState> = mutableUiState.asStateFlow()


    /**
     * Only ever reset to null by clearSavedState in this class.
     */
    private val mutableSavedState = MutableStateFlow<Bundle?>(null)
    val savedState: StateFlow<Bundle?> = mutableSavedState.asStateFlow()

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableErrorMessage = MutableLiveData<DialogModel?>()
    val errorMessage: LiveData<DialogModel?> = mutableErrorMessage

    private val mutableSeatResponse = MutableLiveData<BusSeatResponse>()
    val seatResponse: LiveData<BusSeatResponse> = mutableSeatResponse

    private val mutablePolicies = MutableLiveData<ArrayList<BusPolicy>>()
    val policies: LiveData<ArrayList<BusPolicy>> = mutablePolicies


    /**
     * The seat load now in flight, kept so that a later load can cancel it.
     */
    private var loadJob: Job? = null

    /**
     * Every field is read with safe calls, so a missing trip passes nulls. The exception is
     * tripId, where null.toString() yields the text "null". Any exception from the logger is
     * swallowed, so the caller never sees a failure.
     */
    fun sendTicketAnalytics() {
        try {
            BusAnalytics.logTicketDetails(
                tripData.value?.ticket?.price,
                tripData.value?.departureDateText,
                tripData.value?.tripId.toString(),
                tripData.value?.dataPack?.from?.nameFa,
                tripData.value?.dataPack?.to?.nameFa,
                tripData.value?.ticket?.companyName,
                tripData.value?.ticket?.busType
            )
        } catch (e: Exception) {
            // analytics failures are ignored
        }
    }

    fun loadSeats() {
        // Cancelling first stops an older, slower response from overwriting the result of a newer
        // request.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed here because this runs on an IO thread, and LiveData.setValue
            // may only be called on the main thread.
            mutableLoading.postValue(true)


            // The trip is read when the coroutine runs, so this uses the trip set most recently.
            // With no trip, the id and ticket are sent as null.
            val seatsRequest = BusSeatRequest(
                "v1",
                tripData.value?.tripId,
                tripData.value?.ticket,
                true
            )

            val seatResponse = getSeats(seatsRequest)
            // On success the loading flag is cleared before the data is posted. A null policyList
            // becomes an empty list, so observers never receive null policies.
            if (seatResponse is Result2.Success) {
                mutableLoading.postValue(false)
                mutableSeatResponse.postValue(seatResponse.data)
                mutablePolicies.postValue(seatResponse.data.policyList ?: arrayListOf())

            } else if (seatResponse is Result2.Failure<*>) {
                mutableLoading.postValue(false)
                mutableErrorMessage.postValue(
                    DialogModel(
                        title = ToolbarActions.ap_general_error,
                        message = seatResponse.message ?: "",
                        positiveBtnTextRes = ToolbarActions.ap_general_retry,
                        negativeBtnTextRes = ToolbarActions.ap_general_return,
                        actionName = "action_retry_on_get_ticket",
                        id = 2
                    )
                )
            }
        }
    }

    /**
     * بروزرسانی اطلاعات سفر
     * @param data اطلاعات جدید سفر
     */
    fun setTripData(data: TripData?) {
        // A null argument clears the trip. Otherwise a copy() of the data class is stored, and it
        // is set synchronously, so this must be called on the main thread.
        mutableTripData.value = data?.copy()
        onTripChanged()
        // Seats load only for a non-null trip, so clearing the trip leaves the last seat data in
        // place.
        if (data != null) loadSeats()
    }

    // Hook called after the trip data is replaced; does nothing.
    fun onTripChanged() {
    }

    /**
     * Returns null when no trip is set. The whole TripData is serialized with Gson into
     * tripJsonData, and gender checking defaults to true when the trip leaves it null.
     */
    fun buildPassengerData(): PassengerDataPack? {
        return if (tripData.value == null) null else PassengerDataPack(
            moveDate = tripData.value?.dataPack?.departureDay,
            businessType = BusinessType.Bus,
            messageModel = tripData.value?.messageModel,
            shouldCheckGenderType = tripData.value?.shouldCheckGenderType ?: true,
            tripJsonData = Gson().toJson(tripData.value)
        )
    }

    /**
     * Resetting to null stops a re-observing screen from showing the same error dialog again; it
     * uses setValue, so call it on the main thread.
     */
    fun clearErrorMessage() {
        mutableErrorMessage.value = null
    }

    fun clearSavedState() {
        mutableSavedState.value = null
    }

    /**
     * Goes through loadSeats, so any load still running is cancelled before the new one starts.
     */
    fun retrySeatLoad() {
        loadSeats()
    }
}
