package lib.app.core.mvp.passenger.inquiry

import android.view.View
import com.cyvirel.app.mvp.busticket.passenger.InquiryPassengerFragment

/** The inquiry did not get through: retry asks again with what is typed. */
class InquiryErrorRetryListener(
    private val fragment: InquiryPassengerFragment,
    private val errorMessage: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.validateAndInquire()
    }
}
