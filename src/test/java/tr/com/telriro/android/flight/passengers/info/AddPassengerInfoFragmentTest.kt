package tr.com.telriro.android.flight.passengers.info

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import feature.flight.android.app.main.DatePickerFragment
import feature.flight.android.app.main.passengers.country.CountryListFragment
import ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.registration.vo.CountryCodesEnum
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn
import tr.com.telriro.android.flight.SpFlightActivity
import tr.com.telriro.android.flight.passengers.list.PassengerListFragment

/**
 * The other flavour's add-passenger page, opened from the passenger page of a registered user with
 * one saved passenger: the form filled (names, gender from its choice, birth date and passport
 * expiry from the date choice, nationality from the country list, passport number) and confirmed
 * saves the passenger at the service (op 533) and goes back to the passenger page, which lists it.
 */
@RunWith(RobolectricTestRunner::class)
class AddPassengerInfoFragmentTest {

    @Test
    fun savesTheNewPassengerAndListsIt() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val remote = RemoteDataSourceImp(component.getServiceFactory())
        onWorker {
            remote.updatePassenger(UpdatePassengerInfo("1", arrayListOf(PassengerInfo(passengerGender = 1, firstNameEn = "Ali",
                lastNameEn = "Yilmaz", isIranian = false, georgianDateOfBirth = "1990/01/01", passportNumber = "U1234567")), null))
        }

        val screen = Robolectric.buildActivity(SpFlightActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), SpFlightActivity::class.java)).setup().get()
        runMainTasksUntil { pages(screen).any { it is PassengerListFragment && it.view != null } }
        val listPage = pages(screen).filterIsInstance<PassengerListFragment>().single()
        runMainTasksUntil { (listPage.requireView().findViewById<RecyclerView>(R.id.sp_flight_passenger_rv).adapter?.itemCount ?: 0) == 1 }
        listPage.requireView().findViewById<android.view.View>(R.id.btn_add_passenger).performClick()
        runMainTasksUntil { pages(screen).any { it is AddPassengerInfoFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<AddPassengerInfoFragment>().single()
        val view = page.requireView()
        runMainTasksUntil { page.viewModel.passengerData.value != null }

        view.findViewById<android.view.View>(R.id.fl_genderType).performClick()
        (page.genderPopup.contentView as LinearLayout).getChildAt(1).performClick()
        view.findViewById<EditText>(R.id.et_firstName).setText("Ayse")
        view.findViewById<EditText>(R.id.et_lastName).setText("Demir")
        pickDate(page, R.id.fl_BirthDay, 1995, 4, 5)
        pickDate(page, R.id.fl_passportExp, 2035, 0, 1)
        view.findViewById<android.view.View>(R.id.add_country).performClick()
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is CountryListFragment && it.view != null } }
        val countries = page.childFragmentManager.fragments.filterIsInstance<CountryListFragment>().single().requireView() as ListView
        val germany = CountryCodesEnum.values().indexOfFirst { it.iso == "DE" }
        countries.performItemClick(countries, germany, germany.toLong())
        view.findViewById<EditText>(R.id.et_passportNumber).setText("P7654321")
        val confirm = view.findViewById<android.view.View>(R.id.brn_confirm)
        runMainTasksUntil { confirm.isEnabled }
        confirm.performClick()

        runMainTasksUntil { pages(screen).any { it is PassengerListFragment && it.view != null } && pages(screen).none { it is AddPassengerInfoFragment && it.view != null } }
        val list = pages(screen).filterIsInstance<PassengerListFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.sp_flight_passenger_rv)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) == 2 }
        var saved: List<PassengerInfo> = emptyList()
        onWorker { saved = (remote.getPassengers() as app.lifecycle2.ApiResult.Success<ir.welvotra.android.passengers.data.remote.entity.PassengersListResponse>).value.passengers.orEmpty() }
        assertEquals(listOf("Ali", "Ayse"), saved.map { it.firstNameEn })
        val ayse = saved[1]
        assertEquals("1995/05/05", ayse.georgianDateOfBirth)
        assertEquals("DE", ayse.placeOfIssue)
        assertEquals("P7654321", ayse.passportNumber)
        assertEquals("2035/01/01", ayse.documentExpirationDate)
    }

    /** Opens the date choice from its field and picks the day. */
    private fun pickDate(page: AddPassengerInfoFragment, field: Int, year: Int, month: Int, day: Int) {
        page.requireView().findViewById<android.view.View>(field).performClick()
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is DatePickerFragment && it.dialog?.isShowing == true } }
        val picker = page.childFragmentManager.fragments.filterIsInstance<DatePickerFragment>().single()
        val dialog = picker.requireDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runMainTasksUntil { page.childFragmentManager.fragments.none { it is DatePickerFragment } }
    }

    /** Runs a passenger-service call as the app does, off the main thread (the request service blocks its caller). */
    private fun onWorker(call: suspend () -> Unit) {
        val done = AtomicBoolean(false)
        Thread {
            runBlocking(Dispatchers.IO) { call() }
            done.set(true)
        }.start()
        runMainTasksUntil { done.get() }
    }

    private fun pages(activity: SpFlightActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
