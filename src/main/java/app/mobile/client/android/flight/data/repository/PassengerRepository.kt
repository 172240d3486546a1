package app.mobile.client.android.flight.data.repository

import androidx.lifecycle.MutableLiveData
import app.lifecycle2.ApiResult
import app.mobile.client.android.flight.data.model.FairPrice
import ir.welvotra.android.passengers.data.remote.PassengersRemoteDataSource
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.core.lib.common.result.Result
import tr.com.telriro.android.flight.data.entity.GenderType
import tr.com.telriro.android.flight.data.entity.Passenger
import tr.com.telriro.android.flight.data.entity.RequestData

/**
 * The other flavour's flight screen's passengers and search, kept for the screen's life: the
 * search the user made (the pages share it), the screen's parameters, and the user's saved
 * passengers from the app's passenger service (op 534 lists them, op 533 removes one). The
 * flavour's passenger is the service's passenger under other names: its names are the latin
 * names, its birth date the gregorian one (yyyy/MM/dd), its identity number the national id.
 */
class PassengerRepository internal constructor(
    private val remote: PassengersRemoteDataSource,
    private val defaultCountryCode: String?,
    private val userMobile: String? = null
) {

    /** Loads run on, for a page that only starts them. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val requestData = MutableLiveData(RequestData())
    private val passengers = MutableLiveData<ArrayList<Passenger>>()
    private val fairPrice = MutableLiveData<FairPrice>()
    private var params: Map<String, String>? = null

    fun requestDataLive(): MutableLiveData<RequestData> = requestData

    /** The screen's parameters, as it was opened with them (null when none). */
    fun params(): Map<String, String>? = params

    fun setParams(params: Map<String, String>?) {
        this.params = params
    }

    fun passengerLive(): MutableLiveData<ArrayList<Passenger>> = passengers

    /** The fare of the chosen ticket (by age group, its bags and the amounts to pay), once known. */
    fun fairPriceLive(): MutableLiveData<FairPrice> = fairPrice

    /** The text the summary page starts its contact (mobile) field with: the user's own mobile number. */
    fun getHeaderText(): String? = userMobile

    /** The saved passengers, loaded from the service when they are not yet. */
    fun loadPassengers() {
        if (passengers.value != null) return
        scope.launch {
            val result = fetchPassengers()
            if (result is Result.Success) passengers.postValue(ArrayList(result.data))
        }
    }

    /** The ISO code of the app's country, the form's first nationality. */
    fun getDefaultCountryCode(): String? = defaultCountryCode

    /** The saved passengers. The service call blocks its thread until answered, so it runs off the main thread. */
    suspend fun fetchPassengers(): Result<List<Passenger>> = withContext(Dispatchers.IO) {
        when (val result = remote.getPassengers()) {
            is ApiResult.Success -> Result.Success(ArrayList(result.value?.passengers.orEmpty().map { toPassenger(it) }))
            is ApiResult.Failure<*> -> Result.Failure(result.value as String?)
        }
    }

    /** Removes [passenger] from the saved passengers at the service ([remove]), or saves it there. */
    suspend fun deletePassenger(remove: Boolean, passenger: Passenger): Result<SavedPassengers> = savePassenger(remove, passenger)

    /**
     * Saves [passenger] at the service (a new one gets its id there; one with an id replaces the
     * saved one), or removes it ([remove]). The answer holds the saved passengers with their ids.
     */
    suspend fun savePassenger(remove: Boolean, passenger: Passenger): Result<SavedPassengers> = withContext(Dispatchers.IO) {
        val info = arrayListOf(toInfo(passenger))
        val request = if (remove) UpdatePassengerInfo(VERSION, null, info) else UpdatePassengerInfo(VERSION, info, null)
        when (val result = remote.updatePassenger(request)) {
            is ApiResult.Success -> Result.Success(SavedPassengers(
                result.value?.passengerList?.map { toPassenger(it) }, result.value?.messageList?.joinToString("\n")))
            is ApiResult.Failure<*> -> Result.Failure(result.value as String?)
        }
    }

    /** The service's answer to a save: the saved passengers and its messages. */
    class SavedPassengers(val passengers: List<Passenger>?, val message: String?)

    /** Drops what the screen kept. */
    fun clear() {
        passengers.postValue(null)
    }

    private fun toPassenger(info: PassengerInfo) = Passenger(
        info.pId, info.firstNameEn, info.lastNameEn, info.georgianDateOfBirth, info.placeOfIssue,
        when (info.passengerGender) {
            ir.welvotra.android.passengers.domain.model.GenderType.Male.value -> GenderType.Male
            ir.welvotra.android.passengers.domain.model.GenderType.Female.value -> GenderType.Female
            else -> null
        },
        null, null, info.passportNumber, info.documentExpirationDate, info.nationalId, null, null, false
    )

    private fun toInfo(passenger: Passenger) = PassengerInfo(
        pId = passenger.id, firstNameEn = passenger.firstName, lastNameEn = passenger.lastName,
        georgianDateOfBirth = passenger.birthOfDate, placeOfIssue = passenger.nationality,
        passengerGender = when (passenger.gender) {
            GenderType.Male -> ir.welvotra.android.passengers.domain.model.GenderType.Male.value
            GenderType.Female -> ir.welvotra.android.passengers.domain.model.GenderType.Female.value
            null -> null
        },
        passportNumber = passenger.passportNumber, documentExpirationDate = passenger.passportExpireDate,
        nationalId = passenger.turkishIdNumber
    )

    private companion object {
        const val VERSION = "1"
    }
}
