package lib.app.core.mvp.passenger.inquiry

import com.cyvirel.app.mvp.busticket.passenger.InquiryPassengerFragment
import com.dorlerio.aspardproject.app.R
import lib.app.core.validation.Validators

/** A Latin name the validator refused: the hint under that name's field tells how to write it. */
class EmptyViewInitializer(
    private val fragment: InquiryPassengerFragment,
    private val isLastName: Boolean
) : Validators.OnInvalid {
    override fun onInvalid() {
        val hint = if (isLastName) fragment.lastNameEnSubText else fragment.firstNameEnSubText
        hint.visibility = android.view.View.VISIBLE
        hint.text = fragment.getString(if (isLastName) R.string.ap_tourism_latin_last_name_hint else R.string.ap_tourism_latin_first_name_hint)
    }
}
