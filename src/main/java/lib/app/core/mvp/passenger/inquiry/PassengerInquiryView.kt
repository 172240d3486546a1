package lib.app.core.mvp.passenger.inquiry

import app.core.main.mvp.MvpView
import com.cyvirel.app.PersonModel
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.Date

/** The older passenger inquiry page as its presenter drives it. */
interface PassengerInquiryView : MvpView {
    fun showProgressDialog()
    fun hideProgressDialog()
    fun showLoading() = showProgressDialog()
    fun hideLoading() = hideProgressDialog()
    fun showErrorDialog(errorMessage: String)
    fun onPassengerInfoReady(passengerInfo: PassengerInfo)
    fun onInquiryError(errorMessage: String?, wsError: Boolean?)
    fun onPersonSelected(person: PersonModel)
    fun onBirthDateLoaded(date: Date?)
}
