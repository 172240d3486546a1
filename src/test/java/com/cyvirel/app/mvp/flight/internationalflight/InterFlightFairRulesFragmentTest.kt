package com.cyvirel.app.mvp.flight.internationalflight

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import flight.SearchTracker
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn

/**
 * The older international flight's fare rules page asks the back end for the rules of the proposal
 * picked in the search (with the search's server data) and shows them. Its opener (the overview
 * page) is not built, so it is hosted as that page would.
 */
@RunWith(RobolectricTestRunner::class)
class InterFlightFairRulesFragmentTest {

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun showsTheRulesOfThePickedProposal() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.interFlightFairRules("p1", "Refundable up to 24 hours before departure.")
        server.interFlightFairRules("p2", "Not refundable.")
        SearchTracker.tracker.selectProposal(Gson().fromJson("""{"fid":"p2"}""", InterFlightProposalItem::class.java))
        SearchTracker.tracker.updateServerData("search-1")

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val page = InterFlightFairRulesFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val rules = page.requireView().findViewById<TextView>(R.id.tvInterFlightFairRule)
        runMainTasksUntil { rules.visibility == View.VISIBLE }

        assertEquals("Not refundable.", rules.text.toString())
        assertEquals("Fare rules", host.title.toString())
    }
}
