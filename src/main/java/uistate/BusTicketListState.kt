package uistate

/**
 * The bus results page's header: the origin and destination cities, the subtitle (the departure
 * day), a description and the arrow between the cities in the reading direction.
 */
data class BusTicketListState(
    val sourceName: String? = null,
    val destName: String? = null,
    val subtitle: String = "",
    val description: String? = null,
    val timeLocale: String = ""
)
