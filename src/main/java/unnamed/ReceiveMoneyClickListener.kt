package unnamed

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvirel.app.activities.common.PhoneContactActivity
import com.cyvirel.app.mvp.trade.TradeMyAccountReceiveMoneyInfoFragment
import com.dorlerio.aspardproject.app.R
import core.common.app.mvp.trade.AccountAdapter

/**
 * The receive-money info page's two taps: 0, the contacts icon, picks a number from the phone's
 * contacts (request 1004, answered in the page's onActivityResult); 1, confirm, hands the picked
 * account (the only one when there is one), the description and a valid or empty mobile number
 * to the host.
 */
class ReceiveMoneyClickListener(private val action: Int, private val fragment: TradeMyAccountReceiveMoneyInfoFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 0) {
            fragment.startActivityForResult(Intent(fragment.activity, PhoneContactActivity::class.java), 1004)
            return
        }
        if (!fragment.isPhoneValid()) return
        val accounts = fragment.accountList ?: return
        val list = fragment.view?.findViewById<RecyclerView>(R.id.rv_trade_my_account_receive_money)
        val account = if (accounts.size == 1) accounts[0] else (list?.adapter as? AccountAdapter)?.selectedItem() ?: return
        (fragment.activity as? TradeMyAccountReceiveMoneyInfoFragment.AccountSelectionListener)?.onAccountSelected(
            account, fragment.etDesc.text.toString(), fragment.etPhoneNumber.text.toString())
    }
}
