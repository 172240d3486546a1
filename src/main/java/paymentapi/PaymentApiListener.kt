package paymentapi

/** What the payment flow tells the international flight summary about the trip being paid for. */
interface PaymentApiListener {
    fun onTextChanged(data: String)
    fun onReset()
    fun onBack()
    fun onPriceChangeAccepted(isPriceChangeAccepted: Boolean)
}
