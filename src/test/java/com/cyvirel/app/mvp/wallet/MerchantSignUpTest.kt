package com.cyvirel.app.mvp.wallet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.dialog2.MessageDialog
import app.resources3.ResourceIds
import app.ui.datepicker.DatePickerDialogFragment
import app.ui.datepicker.FilterableInputDialog
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.micropayment.MyQrAndMicroPaymentReceivesActivity
import com.cyvirel.app.mvp.wallet.complete_registeration.CompleteRegisterActivity
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.cyvirel.app.views.widgets.edittext.ApLabelSpinner
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The QR merchant sign-up: the wallet sign-up page (-1017) shows the back end's note for a user who
 * is not a merchant (op 491) and hands its guilds to the complete sign-up page, whose form sends the
 * sign-up (op 490) and shows the back end's answer; the my QR tab then shows the new merchant code.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantSignUpTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The sticky bottom buttons take their click on the button inside them. */
    private fun press(view: View) {
        if (view is android.widget.Button) view.performClick()
        else if (view is ViewGroup) (0 until view.childCount).forEach { press(view.getChildAt(it)) }
    }

    @Test
    fun aUserSignsUpAsAQrMerchant() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(app).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        @Suppress("UNCHECKED_CAST")
        val target = App.getComponent().resolveClass(-1017) as Class<android.app.Activity>
        val register = Robolectric.buildActivity(target, Intent(app, target)).setup().get()
        val detail = register.findViewById<TextView>(R.id.tv_detail)
        runMainTasksUntil { detail.text.toString() == "You are not signed up as a QR merchant yet" }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        press(register.findViewById(R.id.btn_register))
        val toForm = shadowOf(register).nextStartedActivity
        assertEquals(CompleteRegisterActivity::class.java.name, toForm.component!!.className)

        val form = Robolectric.buildActivity(CompleteRegisterActivity::class.java, toForm).setup().get()
        ShadowLooper.idleMainLooper()
        form.findViewById<ApLabelEditText>(R.id.et_national_code).setText("0013542419")
        form.findViewById<ApLabelEditText>(R.id.tv_birth_date).performClick()
        ShadowLooper.idleMainLooper()
        form.supportFragmentManager.fragments.filterIsInstance<DatePickerDialogFragment>().single()
            .requireView().findViewById<View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()
        form.findViewById<ApLabelEditText>(R.id.edt_delivery_city).performClick()
        ShadowLooper.idleMainLooper()
        val cities = (form.supportFragmentManager.findFragmentByTag("city") as FilterableInputDialog<*>)
            .requireView().findViewById<ListView>(R.id.list_view)
        cities.performItemClick(cities.adapter.getView(0, null, cities), 0, 0)
        ShadowLooper.idleMainLooper()
        form.findViewById<ApLabelEditText>(R.id.etPostalAddress).setText("12 Ferdowsi St.")
        val guilds = form.findViewById<ApLabelSpinner>(R.id.spGuild).innerSpinner
        assertEquals(4, guilds.adapter.count) // the "select" row and the back end's three guilds
        guilds.setSelection(3)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        press(form.findViewById(R.id.btn_register))

        // The page asks for the location first (its own dialog); the back end's answer comes in another.
        fun shown() = form.supportFragmentManager.fragments.filterIsInstance<MessageDialog>()
            .mapNotNull { it.dialog?.window?.decorView }.flatMap { texts(it) }
        runMainTasksUntil { "Your merchant sign-up as Bookshop was received" in shown() }

        @Suppress("UNCHECKED_CAST")
        val qrTarget = App.getComponent().resolveClass(-1016) as Class<MyQrAndMicroPaymentReceivesActivity>
        val qr = Robolectric.buildActivity(qrTarget, Intent(app, qrTarget)).setup().get()
        val qrPage = qr.pagerAdapter!!.getFragment(1)!!.view!!
        runMainTasksUntil { qrPage.findViewById<TextView>(ResourceIds.qrCodeTv).text.toString() == "41000" }
    }
}
