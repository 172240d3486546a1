package lib.app.core.mvp.passenger.inquiry

import android.view.View
import android.widget.AdapterView
import com.cyvirel.app.mvp.busticket.passenger.InquiryPassengerFragment
import com.cyvirel.app.mvp.flight.searchModle.FlightPassengerNationalityType

/**
 * The nationality spinner: an Iranian is looked up by national code and birth date, a foreigner
 * is entered by passport (the spinner's order is the nationality type's order).
 */
class NationalitySelectedListener(private val fragment: InquiryPassengerFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == FlightPassengerNationalityType.IRANIAN.ordinal) {
            fragment.setIdentifierFieldsVisibility(View.VISIBLE)
            fragment.setPassportFieldsVisibility(View.GONE)
            fragment.updateNextStepLabel(FlightPassengerNationalityType.IRANIAN)
        } else {
            fragment.setIdentifierFieldsVisibility(View.GONE)
            fragment.setPassportFieldsVisibility(View.VISIBLE)
            fragment.updateNextStepLabel(FlightPassengerNationalityType.FOREIGN)
        }
        fragment.clearInputErrors()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
