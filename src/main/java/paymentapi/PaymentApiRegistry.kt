package paymentapi

/** Where the international flight summary leaves its listener for the payment flow it starts; cleared when the summary goes. */
class PaymentApiRegistry {
    var listener: PaymentApiListener? = null
        private set

    fun register(listener: PaymentApiListener) {
        this.listener = listener
    }

    fun clear() {
        listener = null
    }
}
