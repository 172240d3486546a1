package uistate

/**
 * The flight results page's header: the trip's day (title), the return day on a round trip
 * (subtitle), the origin and destination cities and the arrow between them.
 */
data class TripHeaderState(
    val title: String = "",
    val subtitle: String? = null,
    val leftTitle: String? = null,
    val splitter: String = "",
    val rightTitle: String? = null
)
