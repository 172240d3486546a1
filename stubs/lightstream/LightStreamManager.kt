package lightstream

/**
 * STAND-IN for the trading home's live-price client over the Lightstreamer SDK (not served by the
 * registry). Keeps the stream's credentials and the subscribed price and order listeners; the
 * back-end stand-in feeds it (as the Lightstreamer server would push item updates) through
 * [publishPrice], [publishOrder] and [disconnect].
 */
object LightStreamManager {

    /** Told when the stream's connection drops. */
    interface Callback {
        fun onDisconnected()
    }

    var user: String? = null
        private set
    var token: String? = null
        private set
    var username: String? = null
        private set

    private var priceListener: PriceListener? = null
    private var orderListener: OrderListener? = null
    private var callback: Callback? = null

    @JvmStatic
    fun setCredentials(user: String, token: String) {
        this.user = user
        this.token = token
    }

    /** Subscribes the price item and the user's order item (by the trading username). */
    @JvmStatic
    fun start(username: String, priceListener: PriceListener, orderListener: OrderListener, callback: Callback) {
        this.username = username
        this.priceListener = priceListener
        this.orderListener = orderListener
        this.callback = callback
    }

    /** Whether a stream is subscribed. */
    @JvmStatic
    fun isStarted(): Boolean = priceListener != null

    /** A price item update: the changed fields by name (unchanged ones absent). */
    @JvmStatic
    fun publishPrice(fields: Map<String, String?>) {
        priceListener?.onItemUpdate(fields)
    }

    /** An order item update of the subscribed user: its state "orderId:segment:...". */
    @JvmStatic
    fun publishOrder(orderState: String) {
        orderListener?.onItemUpdate(orderState)
    }

    @JvmStatic
    fun disconnect() {
        callback?.onDisconnected()
    }

    @JvmStatic
    fun stop() {
        priceListener = null
        orderListener = null
        callback = null
    }
}
