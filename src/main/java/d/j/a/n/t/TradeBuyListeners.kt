package d.j.a.n.t

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import com.cyvirel.app.mvp.trade.TradeBuyEditMainFragment
import com.cyvirel.app.mvp.trade.TradeMyAccountDepositMoneyActivity
import com.cyvirel.app.mvp.trade.model.TradeBuyResponse
import java.math.BigDecimal

/** The host of the order form hears of a placed or edited order (its id). */
interface OrderSubmittedListener {
    fun onOrderSubmitted(tradeOrderId: String?)
}

private fun TradeBuyEditMainFragment.orderSubmitted(result: TradeBuyResponse?) {
    (activity as? OrderSubmittedListener)?.onOrderSubmitted(result?.orderId)
}

/** Confirming the order sends it at the form's price and count; the total is what it costs with commission. */
class ConfirmBuyListener(private val fragment: TradeBuyEditMainFragment, private val overAllPayablePrice: BigDecimal) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter.submitOrder(
            fragment.suggestedPriceValue().toLong(),
            overAllPayablePrice.toLong(),
            fragment.etStockCount.text.toString().toLong()
        )
    }
}

/** The balance is too low: the deposit page opens, its result comes back to the form. */
class BalanceDialogListener(private val fragment: TradeBuyEditMainFragment, private val remainBalance: Long?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        remainBalance?.let { fragment.setBalance(it) }
        fragment.startActivityForResult(
            Intent(fragment.requireActivity(), TradeMyAccountDepositMoneyActivity::class.java),
            fragment.tradeDepositRequestCode
        )
    }
}

/** The order was placed: the host hears its id. */
class BuySuccessListener(private val fragment: TradeBuyEditMainFragment, private val result: TradeBuyResponse?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.orderSubmitted(result)
    }
}

/** The order was edited: the host hears its id. */
class EditSuccessListener(private val fragment: TradeBuyEditMainFragment, private val result: TradeBuyResponse?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.orderSubmitted(result)
    }
}

/** The order's outcome is unknown: the form closes (the order list tells what became of it). */
class UnknownErrorListener(private val fragment: TradeBuyEditMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}

/** Moving the price bar sets the price: the bar's 0 stands for the lowest price. */
class TradeSeekBarListener(private val fragment: TradeBuyEditMainFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            fragment.setSuggestedPrice((fragment.presenter.lowerBound() + progress).toString())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
