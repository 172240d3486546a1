package filters

import com.cyvirel.app.models.persistent.flight.Airport

/** Keeps the common airports (type 0) or the others (type 1) of the airport page's list. */
class AirportFilter(private val type: Int) : (Airport) -> Boolean {
    override fun invoke(airport: Airport): Boolean =
        if (type == 0) airport.isCommon == true else airport.isCommon != true
}

/** The airport page's sections list only airports whose city is named (starting with a capital in English). */
object AirportPredicates {
    private fun namesCity(airport: Airport): Boolean =
        !airport.cityFa.isNullOrEmpty() || airport.cityEn?.firstOrNull()?.isUpperCase() == true

    @JvmField
    val UpperCaseCity: (Airport) -> Boolean = { namesCity(it) }

    @JvmField
    val UpperCaseCityOther: (Airport) -> Boolean = { namesCity(it) }
}
