package tickets

/**
 * A bus ticket search as the results page asks for it: the request version, the origin and
 * destination terminal codes, the departure day (yyyy-MM-dd) and whether the new design's answer is
 * wanted (BusRequestModel's "ind").
 */
data class TicketRequest(
    val version: String?,
    val sourceCity: Int,
    val destCity: Int,
    val departDate: String,
    val cancelable: Boolean
)
