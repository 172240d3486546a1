package lib.app.core.mvp.passenger.inquiry

import app.core.main.mvp.BasePresenter
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/** The older passenger inquiry page's presenter. */
abstract class PassengerInquiryPresenter : BasePresenter<PassengerInquiryView>() {
    /** Whether a picked passenger already has this national code or passport number. */
    abstract fun isDuplicateInfo(identifier: String): Boolean

    /** A passenger entered by hand (a foreigner): handed to the list page. */
    abstract fun handlePassengerInfo(passengerInfo: PassengerInfo)
}
