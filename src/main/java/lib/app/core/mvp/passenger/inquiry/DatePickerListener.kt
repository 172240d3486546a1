package lib.app.core.mvp.passenger.inquiry

import android.view.View
import com.cyvirel.app.mvp.busticket.passenger.InquiryPassengerFragment

/**
 * The inquiry service could not answer (wsError): confirming the "enter the information yourself"
 * message opens the edit page with what was typed, without asking the service again.
 */
class DatePickerListener(
    private val fragment: InquiryPassengerFragment,
    private val wsError: Boolean,
    private val errorMessage: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.pendingEdit = true
        fragment.validateAndInquire()
    }
}
