package lib.app.core.mvp.passenger.inquiry

import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.busticket.passenger.PassengerActivity
import com.cyvirel.app.mvp.busticket.passenger.PassengerSearchInfo
import ir.welvotra.android.core.legacy.network.NetworkManager
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/**
 * The older passenger inquiry: the flow's search (inquiryData), the app's older-form request
 * maker for the name inquiry (wsFactory), and the duplicate check against the picked passengers.
 */
class PassengerInquiryPresenterImpl : PassengerInquiryPresenter() {
    var inquiryData: PassengerSearchInfo? = null

    val wsFactory: NetworkManager
        get() = (EasyPaymentApp.getInstance().generatedComponent() as AppComponent).networkManager()

    override fun isDuplicateInfo(identifier: String): Boolean =
        PassengerActivity.getSelectedPassengers().orEmpty().any {
            it.nationalCode() == identifier || it.passportNumber == identifier
        }

    override fun handlePassengerInfo(passengerInfo: PassengerInfo) {
        view?.onPassengerInfoReady(passengerInfo)
    }
}
