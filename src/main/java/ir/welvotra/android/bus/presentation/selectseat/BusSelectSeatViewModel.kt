/*
 * Holds the trip and seat map for the seat selection screen and turns them into passenger data.
 * setData stores copies of both, updateSelectedSeats rewrites the seat list inside the stored
 * trip, and buildPassengerData reads that trip back. Seats should therefore be updated before
 * passenger data is built.
 */
package ir.welvotra.android.bus.presentation.selectseat

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import ir.welvotra.android.bus.data.remote.entity.BusSeatResponse
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import bususecase.GetSeatsUseCase as BitmapConverter

internal class BusSelectSeatViewModel(private val getSeats: BitmapConverter) : ViewModel() {

    private val mutableTripData = MutableLiveData<TripData>(
        TripData()
    )
    val tripData: LiveData<TripData> = mutableTripData
    private val mutableBundle = MutableStateFlow<Bundle?>(null)
    val bundleFlow: StateFlow<Bundle?> = mutableBundle.asStateFlow()
    private val mutableSeatMap = MutableLiveData<BusSeatResponse>()
    val seatMap: LiveData<BusSeatResponse> = mutableSeatMap


    public fun setData(data: TripData?, seatMap: BusSeatResponse?) {
        mutableTripData.value = data?.copy()
        mutableSeatMap.value = seatMap?.copy()
    }

    /**
     * Returns null until a trip is set. The whole trip, selected seats included, is sent as JSON.
     * Gender checks default to on, and the seat count falls back to 1 only when the list is null,
     * so an empty list gives 0.
     */
    fun buildPassengerData(): PassengerDataPack? =
        tripData.value?.let {
            PassengerDataPack(it.dataPack.departureDay, BusinessType.Bus, it.messageModel,
                shouldCheckGenderType = it.shouldCheckGenderType ?: true,
                tripJsonData = Gson().toJson(tripData.value),
                busSeatCount = mutableTripData.value?.selectedSeats?.size ?: 1)
        }

    /**
     * Does nothing if no trip or seat list is stored. The LiveData keeps the same TripData object.
     */
    fun updateSelectedSeats(selectedSeatList: ArrayList<SeatInfo>) {
        mutableTripData.value?.selectedSeats?.clear()
        mutableTripData.value?.selectedSeats?.addAll(selectedSeatList)
    }

    fun clearBundle() {
        mutableBundle.value = null
    }

}
