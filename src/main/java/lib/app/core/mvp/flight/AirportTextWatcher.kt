package lib.app.core.mvp.flight

import android.text.Editable
import android.text.TextWatcher
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.FlightAirportFragment

/**
 * The airport page's search field: typed text lists the airports whose city, name or IATA code
 * holds it (without the sections); cleared, the page's sections come back as they were.
 */
class AirportTextWatcher(
    private val data: List<Airport>?,
    private val commonAirports: List<Airport>?,
    private val besidesAirports: List<Airport>?,
    private val recentAirports: List<Airport>?,
    private val fragment: FlightAirportFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val adapter = fragment.adapter ?: return
        val text = s?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            adapter.airports = data?.let { ArrayList(it) }
            adapter.grouped = !commonAirports.isNullOrEmpty()
            adapter.setRecentAirports(recentAirports, false)
            adapter.setCommonAirports(commonAirports, false)
            adapter.setBesidesAirports(besidesAirports, true)
            return
        }
        val found = data.orEmpty().filter { airport ->
            listOf(airport.cityFa, airport.cityEn, airport.nameFa, airport.nameEn, airport.iata)
                .any { it?.contains(text, ignoreCase = true) == true }
        }
        adapter.airports = ArrayList(found)
        adapter.grouped = false
        adapter.setRecentAirports(null, true)
    }
}
