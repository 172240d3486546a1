package d.j.a.n.t

import android.text.Editable
import android.widget.TextView
import com.cyvirel.app.mvp.trade.TradeBuyEditMainFragment
import d.j.a.l.o.AbstractTextWatcher
import java.math.BigDecimal
import java.math.BigInteger

/** Sets a field's text without its own watcher hearing it. */
private fun TradeBuyEditMainFragment.quietly(input: TextView, watcher: AbstractTextWatcher, set: () -> Unit) {
    input.removeTextChangedListener(watcher)
    set()
    input.addTextChangedListener(watcher)
}

private fun String.toBigIntegerOrNull(): BigInteger? = if (isEmpty()) null else runCatching { BigInteger(this) }.getOrNull()

/** The total is the price times the count (when both are given); the commission follows the total. */
private fun TradeBuyEditMainFragment.updateTotal() {
    val price = suggestedPriceValue().toBigIntegerOrNull()
    val count = etStockCount.text.toString().toBigIntegerOrNull()
    if (price == null || count == null) {
        showCommission(BigDecimal.ZERO)
        return
    }
    val total = price.multiply(count)
    quietly(etTotalPrice.innerInput, totalPriceWatcher) { setTotalPrice(total.toString()) }
    showCommission(presenter.calculateCommission(total.toBigDecimal()))
}

/** The price typed: shown grouped, the bar follows it, the total and commission are worked out again. */
class SuggestedPriceTextWatcher(private val fragment: TradeBuyEditMainFragment) : AbstractTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val value = fragment.suggestedPriceValue()
        fragment.quietly(fragment.etSuggestedPrice.innerInput, this) { fragment.setSuggestedPrice(value) }
        value.toBigIntegerOrNull()?.let {
            val progress = it.subtract(BigInteger.valueOf(fragment.presenter.lowerBound().toLong()))
            if (progress.signum() >= 0 && progress <= BigInteger.valueOf(fragment.seekBar.max.toLong())) {
                fragment.seekBar.progress = progress.toInt()
            }
        }
        fragment.updateTotal()
    }
}

/** The count typed: the total and commission are worked out again. */
class StockCountTextWatcher(private val fragment: TradeBuyEditMainFragment) : AbstractTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        fragment.updateTotal()
    }
}

/** The total typed: the count is as many shares as it buys at the price, and the total what they cost. */
class TotalPriceTextWatcher(private val fragment: TradeBuyEditMainFragment) : AbstractTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val price = fragment.suggestedPriceValue().toBigIntegerOrNull()
        val total = fragment.totalPriceValue().toBigIntegerOrNull()
        if (price == null || price.signum() == 0 || total == null) return
        fragment.quietly(fragment.etStockCount.innerInput, fragment.stockCountWatcher) {
            fragment.setStockCount(total.divide(price).toString())
        }
        fragment.quietly(fragment.etTotalPrice.innerInput, this) {
            fragment.setTotalPrice(fragment.totalPriceValue())
        }
        fragment.showCommission(fragment.presenter.calculateCommission(total.divide(price).multiply(price).toBigDecimal()))
    }
}
