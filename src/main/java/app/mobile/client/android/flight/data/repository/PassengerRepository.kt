package app.mobile.client.android.flight.data.repository

import androidx.lifecycle.MutableLiveData
import app.lifecycle2.ApiResult
import app.mobile.client.android.flight.data.model.FairPrice
import ir.welvotra.android.passengers.data.remote.PassengersRemoteDataSource
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import com.google.gson.reflect.TypeToken
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.interflight.data.remote.entity.AirportSearchResponse
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchRequest
import ir.welvotra.android.interflight.domain.model.InternationalFlightSyncModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.json.JSONObject
import tr.com.telriro.android.flight.data.entity.AirportModel
import tr.com.telriro.android.flight.data.entity.FlightCabin
import tr.com.telriro.android.flight.data.entity.FlightCabinData
import tr.com.telriro.android.flight.data.entity.FlightProposalItem
import tr.com.telriro.android.flight.data.entity.PassengerPack
import tr.com.telriro.android.flight.data.entity.TicketType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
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
    private val userMobile: String? = null,
    private val flightRemote: ir.welvotra.android.interflight.data.remote.RemoteDataSource? = null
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

    private val tickets = MutableLiveData<List<FlightProposalItem>>()
    private val searching = MutableLiveData(false)
    private val searchError = MutableLiveData<String?>()
    private var searchedKey: String? = null
    private var searchJob: Job? = null

    /** The flights of the last search answered (proposals as the service gives them). */
    fun ticketsLive(): MutableLiveData<List<FlightProposalItem>> = tickets

    /** Whether a search is running. */
    fun searchingLive(): MutableLiveData<Boolean> = searching

    /** The message of the last search that failed ("" when the service gave none). */
    fun searchErrorLive(): MutableLiveData<String?> = searchError

    /** The airports the service offers (op 806, all of them), as the flavour's airports. */
    suspend fun fetchAirports(): Result<List<AirportModel>> = withContext(Dispatchers.IO) {
        when (val result = flightRemote!!.searchAirports(0, 1000, "", null, null, null)) {
            is ApiResult.Success -> Result.Success((result.value as AirportSearchResponse?)?.airports.orEmpty()
                .mapIndexed { index, it -> AirportModel(it.code, it.name, it.city, index + 1) })
            is ApiResult.Failure<*> -> Result.Failure(result.value as String?)
        }
    }

    /** The cabin classes of the international flight settings (sync 214) with the default one. */
    suspend fun fetchCabins(): Result<FlightCabinData> = withContext(Dispatchers.IO) {
        when (val result = flightRemote!!.getInternationalFlightSync()) {
            is ApiResult.Success -> {
                val sync = (result.value as InternationalFlightSyncModel?)?.international
                Result.Success(FlightCabinData(ArrayList(sync?.classes.orEmpty().map {
                    FlightCabin(it.shortName, it.longName, it.flightClassId, it.flightClassId == sync?.defaultClass)
                }), sync?.defaultClass))
            }
            is ApiResult.Failure<*> -> Result.Failure(result.value as String?)
        }
    }

    /**
     * Searches the flights of the screen's request (op 396: the first leg, the return day of a
     * round trip, the passengers and the cabin). A search of the request already searched or being
     * searched is not sent again; the answer's trip id and server data go on the request.
     */
    fun search() {
        val data = requestData.value ?: return
        val leg = data.dataPacks.get(0) ?: return
        val from = leg.from ?: return
        val to = leg.to ?: return
        val day = leg.departureDay ?: return
        val pack = data.passengerPack ?: PassengerPack(1, 0, 0)
        val back = if (data.ticketType == TicketType.RoundTrip) data.arrivalDay?.toIsoString().orEmpty() else ""
        val request = InterFlightSearchRequest("1", null, from.iata, to.iata, day.toIsoString(), back,
            adult = pack.adultCount, child = pack.childCount, infant = pack.infantCount,
            classId = data.flightCabin?.flightClassId ?: "0", enableCompress = false, priceCacheReload = false, language = "en")
        val key = Json.toJson(request)
        if (key == searchedKey && (searchJob?.isActive == true || tickets.value != null)) return
        searchedKey = key
        searchJob?.cancel()
        tickets.value = null
        searching.value = true
        searchJob = scope.launch {
            val result = try {
                flightRemote!!.searchTickets(request)
            } catch (e: Exception) {
                ApiResult.Failure(e.message)
            }
            if (!isActive) return@launch
            if (result is ApiResult.Success<*>) {
                val answer = JSONObject(result.value as String)
                val found: List<FlightProposalItem> = Json.fromJson(answer.optJSONArray("fps")?.toString() ?: "[]",
                    object : TypeToken<List<FlightProposalItem>>() {}.type) ?: emptyList()
                data.tripId = answer.optLong("tri")
                data.serverData = answer.optString("sda")
                tickets.postValue(found)
            } else {
                searchedKey = null
                searchError.postValue((result as ApiResult.Failure<*>).value as String? ?: "")
            }
            searching.postValue(false)
        }
    }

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
