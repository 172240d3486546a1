package com.cyvirel.app.mvp.adsl

import android.view.View
import androidx.fragment.app.Fragment
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.galrador.presentation.GalraDorActivity
import ir.welvotra.android.galrador.presentation.main.GalraDorMainFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn

/**
 * The internet page's ADSL tab shows the ADSL purchase page: its providers on the wheel, and for a
 * payment id the back end's inquiry answer (the amount due and the client).
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseADSLFragmentTest {
    @Test
    fun adslTabInquiresThePaymentId() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        val screen = Robolectric.buildActivity(GalraDorActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val main = all(screen.supportFragmentManager.fragments).first { it is GalraDorMainFragment } as GalraDorMainFragment
        main.setCurrentPage(1)
        ShadowLooper.idleMainLooper()
        val page = all(screen.supportFragmentManager.fragments).first { it is PurchaseADSLFragment && it.view != null } as PurchaseADSLFragment

        assertEquals(View.VISIBLE, page.lytWheelpael.visibility)
        assertEquals(3, page.providerWheel.viewAdapter.itemsCount)
        assertEquals(View.VISIBLE, page.edtPaymentId.visibility)

        page.edtPaymentId.setText("1234567890")
        page.submitInquiry()
        runMainTasksUntil { page.txtClientDesc.text.isNotEmpty() }

        assertEquals("Ali Rezaei, 8 Mbps, 30 days", page.txtClientDesc.text.toString())
        assertEquals("250000", page.edtChargeAmount.text.toString().replace(",", ""))
        assertEquals(false, page.edtPaymentId.isEnabled)
    }
}
