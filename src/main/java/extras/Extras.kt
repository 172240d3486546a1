package extras

/**
 * Intent extra names of the older service pages.
 */
object Extras {

    /**
     * The turnover list page reads its TurnoverData (parcelable) under this name.
     */
    @JvmStatic
    fun turnoverDataKey(): String = "turnover_data"
}
