package wj

/** Where the flight summary leaves its listener for the payment flow it starts; cleared when the summary goes. */
class PaymentApiRegistry {
    var listener: TripDataListener? = null
        private set

    fun register(listener: TripDataListener) {
        this.listener = listener
    }

    fun clear() {
        listener = null
    }
}
