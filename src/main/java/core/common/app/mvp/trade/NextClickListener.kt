package core.common.app.mvp.trade

import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvirel.app.mvp.trade.TradeMyAccountReceiveMoneyDateFragment
import com.dorlerio.aspardproject.app.R

/**
 * The date page's button: on a disabled page ("return") it goes back; otherwise a valid amount
 * goes to the host with the picked date.
 */
class NextClickListener(private val fragment: TradeMyAccountReceiveMoneyDateFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.arguments?.getBoolean("disableView") == true) {
            fragment.activity?.onBackPressed()
            return
        }
        if (!fragment.validateInput()) return
        val list = fragment.view?.findViewById<RecyclerView>(R.id.rv_trade_my_account_receive_money)
        val model = (list?.adapter as? DateAdapter)?.selectedItem() ?: return
        (fragment.activity as? TradeMyAccountReceiveMoneyDateFragment.DateSelectionListener)
            ?.onDateSelected(model, fragment.formattedPrice ?: "")
    }
}
