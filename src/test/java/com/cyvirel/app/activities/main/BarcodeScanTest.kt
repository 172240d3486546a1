package com.cyvirel.app.activities.main

import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.bill.BillPaymentPanelActivity
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older home (-1001) attaches the barcode scan presenter in bill mode: a scanned bill barcode
 * (bill id 1234567890125, payment id 1000050, both check digits valid) opens bill payment at once.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {
    @Test
    fun scannedBillBarcodeOpensBillPayment() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(component.getApplication()).clearNextStartedActivities()

        home.barcodeScanner.scanBarcode(home, "12345678901250000001000050")

        assertEquals(BillPaymentPanelActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
