package lib.app.core.mvp.passenger.inquiry

import android.view.View
import com.cyvirel.app.mvp.busticket.passenger.InquiryPassengerFragment

/** The inquiry found no one for the code and birth date: confirming brings the national code field back to be corrected. */
class DateSelectedListener(
    private val fragment: InquiryPassengerFragment,
    private val wsError: Boolean,
    private val errorMessage: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.identifierInput.innerInput.requestFocus()
    }
}
