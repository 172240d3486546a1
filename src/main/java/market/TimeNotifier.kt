package market

/** Told when the market's open or close time that the trading home scheduled comes. */
interface TimeNotifier {
    fun onMarketOpened()

    fun onMarketClosed()
}
