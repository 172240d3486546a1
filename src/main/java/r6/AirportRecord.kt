package r6

/** An airport as found by its IATA code: its code, and its name and city in Persian and English. */
class AirportRecord(
    private val code: String?,
    private val persianName: String?,
    private val englishName: String?,
    private val persianCity: String?,
    private val englishCity: String?
) {
    fun code(): String? = code
    fun persianName(): String? = persianName
    fun englishName(): String? = englishName
    fun persianCity(): String? = persianCity
    fun englishCity(): String? = englishCity
}
