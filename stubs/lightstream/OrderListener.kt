package lightstream

import com.cyvirel.app.managers.lightstream.TradeOrderModel

/**
 * STAND-IN for the trading home's Lightstreamer order subscription listener (SDK not served): an
 * item update's order state becomes a [TradeOrderModel] handed to the callback.
 */
class OrderListener(private val callback: Callback) {

    interface Callback {
        fun onOrderUpdate(om: TradeOrderModel)
    }

    fun onItemUpdate(orderState: String) {
        callback.onOrderUpdate(TradeOrderModel(orderState))
    }
}
