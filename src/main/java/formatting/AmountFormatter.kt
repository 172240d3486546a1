package formatting

/** Text choices of the trading pages. */
object AmountFormatter {

    /** The value when it has text, else the fallback (a newer price field over the held one, a server message over a local one). */
    @JvmStatic
    fun pick(value: String?, fallback: String?): String? = if (value.isNullOrEmpty()) fallback else value

}
