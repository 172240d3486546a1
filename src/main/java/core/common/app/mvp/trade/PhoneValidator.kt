package core.common.app.mvp.trade

import com.cyvirel.app.mvp.trade.TradeMyAccountReceiveMoneyInfoFragment
import com.dorlerio.aspardproject.app.R
import core.common.app.validation.Validators

/**
 * A refused mobile number shows its error on the page's phone field.
 */
class PhoneValidator(private val fragment: TradeMyAccountReceiveMoneyInfoFragment) : Validators.ErrorHandler {
    override fun onInvalid() {
        fragment.etPhoneNumber.innerInput.error = fragment.getString(R.string.ap_general_error_invalid_mobile)
        fragment.etPhoneNumber.requestFocus()
    }
}
