package core.app.base.mvp.flight.international

import android.view.View
import com.cyvirel.app.mvp.flight.internationalflight.InterFlightOverviewFragment
import io.reactivex.functions.Consumer

/** A discount row's remove tap: asks the buyer to confirm the code's removal. */
class DiscountActionListener(private val fragment: InterFlightOverviewFragment) {
    fun onRemoveClicked(code: String) {
        fragment.showRemoveDiscountDialog(code)
    }
}

/** The removal dialog's remove button: drops the code. */
class RemoveDiscountListener(private val fragment: InterFlightOverviewFragment, private val code: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter?.onRemoveDiscountClicked(code)
    }
}

/** The fare-rules check box: the payment opens only while the rules are accepted. */
class LawsCheckListener(private val fragment: InterFlightOverviewFragment) : Consumer<Boolean> {
    override fun accept(checked: Boolean) {
        fragment.presenter?.onLawsChecked(checked)
    }
}

/** The cover over the locked payment button: tells the buyer to accept the fare rules first. */
class ReadLawsClickListener(private val fragment: InterFlightOverviewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.presenter?.onLockedPaymentClicked()
    }
}
