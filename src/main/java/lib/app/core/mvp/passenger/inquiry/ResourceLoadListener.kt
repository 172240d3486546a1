package lib.app.core.mvp.passenger.inquiry

import app.base.isPersian
import com.cyvirel.app.App
import com.cyvirel.app.mvp.busticket.passenger.InquiryPassengerFragment
import frequentpersons.FrequentPersonsAutoComplete
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import lib.app.core.data.resource.ResourceLoader
import java.util.Date

/**
 * The inquiry page's frequently entered persons: offered in its national code field; a picked
 * person fills the national code and the birth date (the page keeps the date for the inquiry).
 */
class ResourceLoadListener(private val fragment: InquiryPassengerFragment) : ResourceLoader.Listener {
    override fun onLoaded(persons: List<FrequentlyPerson>) {
        if (!fragment.isAdded) return
        FrequentPersonsAutoComplete.attach(persons, App.lang().isPersian(), fragment.identifierInput.innerInput,
            fragment.birthDateInput.innerInput, object : FrequentPersonsAutoComplete.Listener {
                override fun onFrequentPersonSelected(frequentlyPerson: FrequentlyPerson) {
                    fragment.onFrequentPersonSelected(frequentlyPerson)
                }

                override fun onPassengerSelected(target: PassengerInfo) {}

                override fun onBirthDateChanged(selectedBirthDate: Date?) {
                    fragment.onBirthDateLoaded(selectedBirthDate)
                }
            })
    }
}
