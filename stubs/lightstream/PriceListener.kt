package lightstream

import com.cyvirel.app.managers.lightstream.TradePriceModel

/**
 * STAND-IN for the trading home's Lightstreamer price subscription listener (SDK not served): an
 * item update's fields become a [TradePriceModel] handed to the callback.
 */
class PriceListener(private val callback: Callback) {

    interface Callback {
        fun onPriceUpdate(pm: TradePriceModel)
    }

    fun onItemUpdate(fields: Map<String, String?>) {
        callback.onPriceUpdate(
            TradePriceModel(fields["bestPrice"], fields["percentPrice"], fields["lastTradePrice"], fields["closingPrice"])
        )
    }
}
