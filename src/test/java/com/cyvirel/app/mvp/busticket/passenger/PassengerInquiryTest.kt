package com.cyvirel.app.mvp.busticket.passenger

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.ui.datepicker.DatePickerDialogFragment
import app.util.MonthNames
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.UserNameValidator
import com.cyvirel.app.models.busticket.BusInfoItem
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.pdatepicker.DatePickerView
import com.cyvirel.app.mvp.busticket.BusTicketState
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration
import java.util.Date
import java.util.GregorianCalendar

/**
 * The older passenger page's new passenger for a bus trip: the inquiry page asks the civil registry
 * (op 165) for the names of the national code and the birth date picked on its wheel picker, the edit page opens filled with
 * them (the gender too), its confirm saves the passenger with the user's passengers (op 533), and the list
 * page shows the saved passenger picked for the trip.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerInquiryTest {

    @Test
    fun anInquiredPassengerIsSavedAndPickedForTheTrip() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val born = GregorianCalendar(1990, 2, 25, 12, 0).time
        val persianBirth = JSONObject(Json.toJson(UserNameValidator.create("0012345679", born))).getString("bd")
        server.registryPerson("0012345679", persianBirth, "علی", "کریمی", 1)

        val state = BusTicketState.instance
        state.passengers.clear()
        state.selectTrip(BusInfoItem(companyName = "Company 3", departureDateTime = "2026-12-18T06:00:00", busType = "VIP",
            payablePrice = 155_000L, serverData = "11-22-2026-12-17-5000-0", refundRule = ""),
            5000L, Date(System.currentTimeMillis() + 86_400_000L), null, listOf(12))
        PassengerActivity.passengerList = null

        val intent = Intent(EasyPaymentApp.getInstance(), PassengerActivity::class.java)
            .putExtra("passenger_business_type", BusinessType.Bus)
        val screen = Robolectric.buildActivity(PassengerActivity::class.java, intent).setup().get()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is SelectPassengerFragment && it.view != null } }
        screen.findViewById<View>(R.id.fabAddPassenger).performClick()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is InquiryPassengerFragment && it.view != null } }
        val inquiry = screen.supportFragmentManager.fragments.filterIsInstance<InquiryPassengerFragment>().single()

        inquiry.identifierInput.setText("0012345679")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        inquiry.birthDateInput.performClick()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is DatePickerDialogFragment } }
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<DatePickerDialogFragment>().single()
        // The birth day turned on the picker's wheels (the years reach back past it), then confirmed.
        runMainTasksUntil { picker.view != null }
        val wheels = picker.requireView().findViewById<DatePickerView>(R.id.picker_persian_date)
        val day = DatePickerView.getCalendar(wheels).apply { setMillis(born.time) }
        wheels.yearPicker.value = day.year
        wheels.monthPicker.value = day.month + 1
        wheels.dayPicker.value = day.dayOfMonth
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        picker.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        inquiry.nextStepButton.performClick()

        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is EditPassengerFragment && it.view != null } }
        val edit = screen.supportFragmentManager.fragments.filterIsInstance<EditPassengerFragment>().single()
        assertEquals("علی", edit.requireView().findViewById<com.cyvirel.app.views.widgets.edittext.ApLabelEditText>(
            R.id.flightEditPassengerPageFirstNameFa).text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        edit.requireView().findViewById<View>(R.id.flightEditPassengerPageConfirm).findViewById<View>(R.id.btn_action).performClick()

        runMainTasksUntil { PassengerActivity.getSelectedPassengers()?.size == 1 }
        val picked = PassengerActivity.getSelectedPassengers()!!.single()
        assertEquals("0012345679", picked.nationalId)
        assertEquals("کریمی", picked.lastNameFa)
        // The registry's gender (1) is kept through the edit page's gender choice.
        assertEquals(1, picked.passengerGender)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<SelectPassengerFragment>().last()
            .requireView().findViewById<RecyclerView>(R.id.RvSelectPassengerList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) == 1 }
        // Saved: the passenger service gave it its id.
        assertNotNull(picked.pId)
    }

    /** A foreign passenger entered by passport on the inquiry page goes to the list picked, with the gender chosen on the form. */
    @Test
    fun aForeignPassengerKeepsTheGenderPickedOnTheForm() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val state = BusTicketState.instance
        state.passengers.clear()
        state.selectTrip(BusInfoItem(companyName = "Company 3", departureDateTime = "2026-12-18T06:00:00", busType = "VIP",
            payablePrice = 155_000L, serverData = "11-22-2026-12-17-5000-0", refundRule = ""),
            5000L, Date(System.currentTimeMillis() + 86_400_000L), null, listOf(12))
        PassengerActivity.passengerList = null

        val intent = Intent(EasyPaymentApp.getInstance(), PassengerActivity::class.java)
            .putExtra("passenger_business_type", BusinessType.Bus)
        val screen = Robolectric.buildActivity(PassengerActivity::class.java, intent).setup().get()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is SelectPassengerFragment && it.view != null } }
        screen.findViewById<View>(R.id.fabAddPassenger).performClick()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is InquiryPassengerFragment && it.view != null } }
        val inquiry = screen.supportFragmentManager.fragments.filterIsInstance<InquiryPassengerFragment>().single()

        inquiry.nationalitySpinner.innerSpinner.setSelection(1)
        runMainTasksUntil { inquiry.passportNumberInput.visibility == View.VISIBLE }
        inquiry.firstNameEnInput.setText("John")
        inquiry.lastNameEnInput.setText("Smith")
        inquiry.passportNumberInput.setText("P7654321")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        inquiry.greBirthDateInput.performClick()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is DatePickerDialogFragment && it.view != null } }
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<DatePickerDialogFragment>().single()
        val wheels = picker.requireView().findViewById<DatePickerView>(R.id.picker_persian_date)
        val day = DatePickerView.getCalendar(wheels).apply { setMillis(GregorianCalendar(1985, 5, 10, 12, 0).timeInMillis) }
        wheels.yearPicker.value = day.year
        wheels.monthPicker.value = day.month + 1
        wheels.dayPicker.value = day.dayOfMonth
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        picker.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        runMainTasksUntil { inquiry.greBirthDateInput.text.isNotEmpty() }
        // The first gender option: gender 1, as the edit page shows it.
        inquiry.genderRadio.findViewById<View>(R.id.viewMultiChoiceFirstBox).performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        inquiry.nextStepButton.performClick()

        runMainTasksUntil { PassengerActivity.getSelectedPassengers()?.size == 1 }
        val picked = PassengerActivity.getSelectedPassengers()!!.single()
        assertEquals("P7654321", picked.passportNumber)
        assertEquals(1, picked.passengerGender)
    }

    /** A new foreign passenger of a flight is asked for the passport expiry the form requires. */
    @Test
    fun aNewForeignFlightPassengerSeesThePassportExpiry() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        PassengerActivity.passengerList = null

        val intent = Intent(EasyPaymentApp.getInstance(), PassengerActivity::class.java)
            .putExtra("passenger_business_type", BusinessType.Flight)
        val screen = Robolectric.buildActivity(PassengerActivity::class.java, intent).setup().get()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is SelectPassengerFragment && it.view != null } }
        screen.navigateToPage(PassengerActivity.PageType.EDIT_PASSENGER,
            Bundle().apply { putParcelable("passenger_item", PassengerInfo(isIranian = false)) })

        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is EditPassengerFragment && it.view != null } }
        val edit = screen.supportFragmentManager.fragments.filterIsInstance<EditPassengerFragment>().single()
        assertEquals(View.VISIBLE, edit.requireView().findViewById<View>(R.id.flightEditPassengerPagePassportExDate).visibility)
    }

    /** A wheel picker left on its defaults (Persian calendar, no date format) names the Persian months. */
    @Test
    fun aDefaultWheelPickerNamesThePersianMonths() {
        val wheels = DatePickerView(EasyPaymentApp.getInstance(), null)
        assertEquals(MonthNames.persianMonths.toList(), wheels.monthPicker.displayedValues.toList())
    }
}
