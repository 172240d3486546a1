package d.j.a.n.t

import app.core.main.mvp.BasePresenter
import java.math.BigDecimal

/** Loads the buy info (price range, balance, commission) and sends a new or edited order. */
abstract class TradeBuyPresenter : BasePresenter<TradeBuyView>() {
    /** The lowest price an order may name. */
    abstract fun lowerBound(): Int

    /** Loads the buy info for the server data the trading home handed over. */
    abstract fun loadServerData(serverData: String?)

    /** The commission on an order of this gross price, by the buy info's commission brackets. */
    abstract fun calculateCommission(price: BigDecimal): BigDecimal

    /** The commission as a plain whole number, any fraction rounded up. */
    abstract fun formatCommission(commission: BigDecimal): String

    /** Sends the order (a new one, or the edited one in edit mode); totalPrice is what it costs with commission. */
    abstract fun submitOrder(stockPrice: Long, totalPrice: Long, quantity: Long)
}
