package com.cyvirel.app.calendar

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.util.CalendarHelper
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import multidate.picker.MultiDatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The date picker screen: opened for one departure date in the Persian calendar, it loads the
 * calendar's occasions the back end publishes and shows the month of the date it was given; a tap
 * on another day of that month and on confirm closes it with that day in its result.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarActivityTest {
    @Test
    fun aPickedDayComesBackInTheResult() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val given = System.currentTimeMillis() + 40L * 24 * 60 * 60 * 1000
        val intent = Intent(ApplicationProvider.getApplicationContext(), CalendarActivity::class.java)
            .putExtra("calendar_selection_mode", true)
            .putExtra("calendar_is_persian", true)
            .putExtra("calendar_selected_first_date", given)
        val screen = Robolectric.buildActivity(CalendarActivity::class.java, intent).setup().get()

        runMainTasksUntil {
            (screen.supportFragmentManager.fragments.firstOrNull() as? MultiDatePickerDialog)?.monthView != null
        }
        val picker = screen.supportFragmentManager.fragments.first() as MultiDatePickerDialog
        // Nowruz and Nature Day of this Persian year and the next two
        assertEquals(15, picker.initialDateList.size)
        val shown = CalendarHelper(true, given)
        val day = picker.monthView.findViewWithTag<TextView>(15)
        day.performClick()
        assertTrue(picker.confirmButton.isEnabled)
        picker.confirmButton.performClick()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = CalendarHelper(true, shadowOf(screen).resultIntent.getLongExtra("calendar_selected_first_date", 0))
        assertEquals(listOf(shown.year, shown.month, 15), listOf(picked.year, picked.month, picked.dayOfMonth))
    }

    @Test
    fun aGregorianDateNamesItsMonthInFullAndAbbreviatesItWhenAskedShort() {
        val date = CalendarHelper(false, 2024, 2, 5)
        assertEquals("2024 March 5", date.formatText(false, false, true))
        assertEquals("2024 Mar 5", date.formatText(true, false, true))
    }
}
