package com.cyvirel.app.mvp.car.traffic

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.BaseApplication
import app.di.AppComponent
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.profile.insurance.Plate
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.util.Calendar
import java.util.TimeZone

/**
 * The traffic plan form shows the plans and description of the plan settings' sync; buying the
 * chosen plan for a plate, number and day reserves it (375) and hands the reservation with its
 * price to the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class TrafficPlanActivityTest {

    @Test
    fun reservesTheChosenPlanAndSendsItToPayment() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val plate = Plate.parse(context, "12-05-345-67")
        val intent = Intent(context, TrafficPlanActivity::class.java).putExtra("bindPlate", plate)
        val page = Robolectric.buildActivity(TrafficPlanActivity::class.java, intent).setup().get()
        val spinner = page.planSpinner.innerSpinner
        runMainTasksUntil { spinner.adapter != null }

        assertEquals(3, spinner.adapter.count)
        assertEquals("Daily plan", spinner.adapter.getItem(1).toString())
        assertEquals("Weekly plan", spinner.adapter.getItem(2).toString())
        val description = page.findViewById<TextView>(R.id.tv_server_desc_traffic_plan)
        assertEquals(View.VISIBLE, description.visibility)
        assertEquals("A plan may be bought up to 30 days ahead", description.text.toString())
        assertEquals(30, page.presenter.maxDays)

        spinner.setSelection(1)
        page.mobileInput.setText("09121234567")
        val day = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        day.add(Calendar.DAY_OF_YEAR, 3)
        page.selectedDate = day
        page.findViewById<View>(R.id.btn_buy_traffic_plan).findViewById<View>(R.id.btn_action).performClick()
        var payment: Intent? = null
        runMainTasksUntil { payment = shadowOf(page).nextStartedActivity; payment != null }

        assertEquals(PaymentActivity::class.java.name, payment!!.component!!.className)
        val sent = RequestParser.parseRequestFromIntent(payment) as TrafficPaymentRequest
        assertEquals(650000L, sent.amount)
        assertEquals(1, sent.trafficPlanModel.type)
        assertEquals("09121234567", sent.mobileNO)
        val reserved = server.trafficReservation(sent.trackingCode)
        assertNotNull(reserved)
        assertEquals(plate!!.toPlateNumber(), reserved.getString("cp"))
        assertEquals(1, reserved.getInt("ltyp"))
    }
}
