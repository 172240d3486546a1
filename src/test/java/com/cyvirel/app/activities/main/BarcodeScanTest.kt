package com.cyvirel.app.activities.main

import android.content.Intent
import android.view.View
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import app.resources3.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.bill.BillPaymentPanelActivity
import com.cyvirel.app.mvp.micropayment.MicroPaymentBarcodeActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older home's (-1001) QR button opens the code scanner (MicroPaymentBarcodeActivity), which hands
 * each scanned code to its presenter's barcode scan presenter: a bill barcode (bill id 1234567890125,
 * payment id 1000050, both check digits valid) opens bill payment at once; any other code is asked of
 * the back end (the QR inquiry), whose refusal the scanner shows.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {
    @Test
    fun scannedBillBarcodeOpensBillPayment() {
        val scanner = openScannerFromHome()

        scanner.onBarcode("12345678901250000001000050")

        assertEquals(BillPaymentPanelActivity::class.java.name, shadowOf(scanner).nextStartedActivity.component!!.className)
    }

    @Test
    fun otherCodeIsAskedOfTheServerAndItsRefusalShown() {
        val scanner = openScannerFromHome()

        scanner.onBarcode("SHOP-4711")
        runMainTasksUntil { scanner.supportFragmentManager.findFragmentByTag("announce-dialog") != null }

        val dialog = scanner.supportFragmentManager.findFragmentByTag("announce-dialog") as MessageDialog
        assertEquals("No payment is registered under the code SHOP-4711", dialog.requireArguments().getString("message"))
    }

    private fun openScannerFromHome(): MicroPaymentBarcodeActivity {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(component.getApplication()).clearNextStartedActivities()

        home.findViewById<View>(ResourceIds.btn_qr).performClick()
        val opened: Intent = shadowOf(home).nextStartedActivity
        assertEquals(MicroPaymentBarcodeActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(MicroPaymentBarcodeActivity::class.java, opened).setup().get()
    }
}
