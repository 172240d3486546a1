package search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.AirportPickFragment
import com.cyvirel.app.mvp.flight.FlightSearchActivity
import com.cyvirel.app.mvp.flight.SearchListener
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import ir.welvotra.android.interflight.data.remote.RemoteDataSourceDefault
import ir.welvotra.android.interflight.data.remote.entity.AirportSearchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import occasions.GetAirportsUseCase
import result.Result2
import java.util.ArrayList

/**
 * The older flight search form's airport picker for one leg of an international (multi-leg)
 * search: lists the international airports the back end's airport search (op 806) finds for the
 * text typed, and hands the pick to the host's SearchListener with the end it was opened for.
 */
class ResultFragment : AirportPickFragment() {

    private val found = ArrayList<Airport>()
    private var search: Job? = null
    private val useCase: GetAirportsUseCase by lazy {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        GetAirportsUseCase(RemoteDataSourceDefault(component.getServiceFactory(), component.getLanguageManager(),
            component.getApplication(), component.itemRepository()))
    }

    override fun airports(): List<Airport> = found

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchAirports("")
    }

    override fun onQueryChanged(query: String) {
        searchAirports(query)
    }

    /** The request service blocks its caller, so the search runs on the IO dispatcher; the newest search's answer is listed. */
    private fun searchAirports(query: String) {
        search?.cancel()
        search = viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { useCase.execute(0, PAGE_SIZE, query, null, null, null) }
            if (result is Result2.Success<*>) {
                found.clear()
                (result.value as AirportSearchResponse?)?.airports.orEmpty().forEach {
                    found.add(Airport(it.code, it.name, it.city, it.country, false))
                }
                refill()
            }
        }
    }

    override fun onPick(airport: Airport) {
        (activity as? SearchListener)?.onAirportSelected(
            airport,
            if (isOrigin()) FlightSearchActivity.State.ORIGIN else FlightSearchActivity.State.DESTINATION
        )
    }

    companion object {
        private const val PAGE_SIZE = 50

        fun newInstance(
            searchModel: FlightSearchTripModel,
            tripNumber: Int,
            isOrigin: Boolean,
            originName: String,
            destinationName: String
        ): ResultFragment = ResultFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_SEARCH_MODEL, searchModel)
                putInt(ARG_TRIP_NUMBER, tripNumber)
                putBoolean(ARG_IS_ORIGIN, isOrigin)
                putString(ARG_ORIGIN_NAME, originName)
                putString(ARG_DESTINATION_NAME, destinationName)
            }
        }
    }
}
