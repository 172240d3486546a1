package com.cyvirel.app.mvp.trade

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The trading buy flow's agreement page shows the purchase agreement the back end publishes in the
 * trading agreements' sync, naming the user, and its next button tells the host the agreement was
 * accepted. It is hosted alone here; its host TradeBuyEditActivity has its own test.
 */
@RunWith(RobolectricTestRunner::class)
class TradeBuyEditLicenceFragmentTest {

    class Host : FragmentActivity(), TradeBuyEditLicenceFragment.Listener {
        var accepted = false

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onNextClicked() {
            accepted = true
        }
    }

    @Test
    fun showsThePurchaseAgreementForTheUserAndPassesTheAcceptance() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.tradeAgreements("sign-up rules", "Dear %s, buying shares binds you to the market rules.")

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = TradeBuyEditLicenceFragment.newInstance("Sara")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val agreement = page.requireView().findViewById<TextView>(R.id.tv_agreement)
        runMainTasksUntil { agreement.text.isNotEmpty() }

        assertEquals("Dear Sara, buying shares binds you to the market rules.", agreement.text.toString())
        page.requireView().findViewById<View>(R.id.bt_next).performClick()
        assertTrue(host.accepted)
    }
}
