package com.cyvirel.app.mvp.insurance.car

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.car.UploadFileModel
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
import org.robolectric.shadows.ShadowSystemClock
import shared.core.app.data.insurance.thirdparty.ThirdPartyInsuranceStore
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The car insurance status page lists the user's third-party purchases that wait for the user
 * (332) with the general description; a purchase with a difference to pay goes to the delivery
 * page with its price in the purchase store, one that needs its documents again to the upload page
 * with the documents to upload.
 */
@RunWith(RobolectricTestRunner::class)
class CarInsuranceStatusActivityTest {

    @Test
    fun listsThePendingPurchasesAndOpensTheirNextStep() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        val payCode = server.thirdPartyInsurancePending(appId, "12-05-345-67", "1403/05/01", 1_250_000)
        server.thirdPartyInsurancePending(appId, "45-10-678-22", "1403/05/03", 0)

        val intent = Intent(ApplicationProvider.getApplicationContext(), CarInsuranceStatusActivity::class.java)
        val page = Robolectric.buildActivity(CarInsuranceStatusActivity::class.java, intent).setup().get()
        val list = page.findViewById<ListView>(R.id.list_view)
        runMainTasksUntil { list.adapter != null }

        assertEquals(2, list.adapter.count)
        assertEquals("2 purchase(s) wait for you", page.findViewById<TextView>(R.id.tv_description).text.toString())
        val payRow = list.adapter.getView(0, null, list)
        val uploadRow = list.adapter.getView(1, null, list)
        assertEquals("1403/05/01", payRow.findViewById<TextView>(R.id.tv_purchase_date).text.toString())
        assertEquals("Waiting for the difference", payRow.findViewById<TextView>(R.id.tv_purchase_status).text.toString())
        assertEquals("Pay the difference", payRow.findViewById<TextView>(R.id.bt_status_action).text.toString())
        assertEquals("Upload the documents", uploadRow.findViewById<TextView>(R.id.bt_status_action).text.toString())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        payRow.findViewById<View>(R.id.bt_status_action).performClick()
        val delivery = shadowOf(page).nextStartedActivity
        assertEquals("com.cyvirel.app.activities.insurance.thirdparty._3rdPartyDeliveryOptionActivity", delivery.component!!.className)
        assertTrue(delivery.getBooleanExtra("is_pay_rest", false))
        val store = ThirdPartyInsuranceStore.getInstance()
        assertEquals(1_250_000L, store.paymentInfo.totalPrice)
        assertEquals("TPI-$payCode", store.purchaseData.lastServerData)
        assertEquals(payCode.toString(), store.firstResponseData.serverInternalCode)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        uploadRow.findViewById<View>(R.id.bt_status_action).performClick()
        val upload = shadowOf(page).nextStartedActivity
        assertEquals("com.cyvirel.app.activities.insurance.thirdparty._3rdPartyUploadActivity", upload.component!!.className)
        val uploads = upload.getParcelableArrayListExtra<UploadFileModel>("remained_uploads")!!
        assertEquals(listOf(0, 1, 2), uploads.map { it.uploadType })
        assertEquals("Upload the back of the vehicle card", uploads[2].description)
    }

    @Test
    fun theChosenPurchaseOutlivesThePagesRecreation() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val appId = component.getPreferences().getLong("ap")!!
        val payCode = server.thirdPartyInsurancePending(appId, "12-05-345-67", "1403/05/01", 1_250_000)

        val intent = Intent(ApplicationProvider.getApplicationContext(), CarInsuranceStatusActivity::class.java)
        val controller = Robolectric.buildActivity(CarInsuranceStatusActivity::class.java, intent).setup()
        val list = controller.get().findViewById<ListView>(R.id.list_view)
        runMainTasksUntil { list.adapter != null }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        list.adapter.getView(0, null, list).findViewById<View>(R.id.bt_status_action).performClick()

        controller.recreate()
        val store = ThirdPartyInsuranceStore.getInstance()
        assertEquals(1_250_000L, store.paymentInfo.totalPrice)
        assertEquals("TPI-$payCode", store.purchaseData.lastServerData)
        assertEquals(payCode.toString(), store.firstResponseData.serverInternalCode)
    }
}
