package nq

/** The international results page's header: the route's cities, the searched day (and the return day of a round trip) and the route arrow. */
data class DateInfo(
    val fromCities: String,
    val toCities: String,
    val departDate: String,
    val flag: String,
    val returnDate: String = ""
)
