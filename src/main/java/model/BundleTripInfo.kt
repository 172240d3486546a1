package model

/**
 * The flight search page's prefill from a link or another page (the bundle's "bundle_extra_data"
 * JSON): the airports, passenger counts, days (yyyyMMdd) and whether to search at once.
 */
data class BundleTripInfo(
    val isEnabled: Boolean = false,
    val originCode: String? = null,
    val originName: String? = null,
    val destinationCode: String? = null,
    val destinationName: String? = null,
    val adultCount: Int? = null,
    val childCount: Int? = null,
    val infantCount: Int? = null,
    val departureDate: String? = null,
    val returnDate: String? = null,
    val autoSearch: Boolean? = null
)
