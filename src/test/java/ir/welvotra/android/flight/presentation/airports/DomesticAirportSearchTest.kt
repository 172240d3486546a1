package ir.welvotra.android.flight.presentation.airports

import airportsearch.GetAirportsUseCase
import app.lifecycle2.ApiResult
import ir.welvotra.android.common.model.OccasionsSyncData
import ir.welvotra.android.flight.data.remote.RemoteDataSource
import ir.welvotra.android.flight.data.remote.entity.AirportSearchResponse
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequest
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchResponse
import ir.welvotra.android.flight.data.remote.entity.DomesticSyncModel
import ir.welvotra.android.flight.data.remote.entity.FlightDiscountResponse
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The domestic flight's airport search: the list shows the airports of the query typed last, even
 * when the answer to an earlier query comes back after it.
 */
@RunWith(RobolectricTestRunner::class)
class DomesticAirportSearchTest {

    private fun airport(code: String, city: String) =
        DomesticAirportServerModel(code, "$city airport", city, "Iran", false, null)

    /** Answers each query with its one airport; the answer to "tehran" waits for tehranAnswer. */
    private val tehranAnswer = CompletableDeferred<Unit>()
    private val remote = object : RemoteDataSource {
        override suspend fun searchAirports(from: Int, to: Int, query: String, type: Int?, random: Boolean?, iata: String?): ApiResult<AirportSearchResponse?> {
            val found = when (query) {
                "tehran" -> { tehranAnswer.await(); arrayListOf(airport("THR", "Tehran")) }
                "shiraz" -> arrayListOf(airport("SYZ", "Shiraz"))
                else -> arrayListOf()
            }
            return ApiResult.Success(AirportSearchResponse(found.size, found))
        }

        override suspend fun getSyncData(): ApiResult<OccasionsSyncData?> = ApiResult.Success(null)

        override suspend fun getDomesticSync(): ApiResult<DomesticSyncModel?> = ApiResult.Success(null)

        override suspend fun searchDomestic(request: DomesticSearchRequest): ApiResult<DomesticSearchResponse?> = ApiResult.Success(null)

        override suspend fun submitDiscount(code: String, departureDate: String, returnDate: String, visible: Boolean): ApiResult<FlightDiscountResponse?> = ApiResult.Success(null)
    }

    private fun shownCities(model: DomesticAirportViewModel) = model.airportsLiveData.value!!.first.map { it.city }

    private fun settle(until: () -> Boolean = { false }) {
        repeat(30) {
            if (until()) return
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aLateAnswerToAnEarlierQueryDoesNotReplaceTheCurrentList() {
        val model = DomesticAirportViewModel(GetAirportsUseCase(remote))
        model.setQuery("tehran")
        model.setQuery("shiraz")
        settle { shownCities(model) == listOf("Shiraz") }
        assertEquals(listOf("Shiraz"), shownCities(model))

        tehranAnswer.complete(Unit)
        settle()
        assertEquals(listOf("Shiraz"), shownCities(model))
    }
}
