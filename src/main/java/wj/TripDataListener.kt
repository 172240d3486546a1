package wj

/** What the payment flow tells the flight summary about the trip being paid for. */
interface TripDataListener {
    fun onTripDataUpdated(data: String)
    fun onPaymentFinished()
    fun onDeparturePriceChanged(priceAdult: Long, priceChild: Long, priceInfant: Long)
    fun onReturnPriceChanged(priceAdult: Long, priceChild: Long, priceInfant: Long)
    fun onUpdateTripRequested()
}
