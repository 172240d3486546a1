package com.cyvirel.app.mvp.insurance.guild

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The guild insurance type page lists the guilds of the guild insurance data's sync and starts the
 * purchase (the insurance string's code, the data, the chosen guild) on the person page.
 */
@RunWith(RobolectricTestRunner::class)
class GuildTypeActivityTest {

    @Test
    fun listsTheGuildsAndGoesOnWithTheChosenOne() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val intent = Intent(ApplicationProvider.getApplicationContext(), GuildTypeActivity::class.java)
            .putExtra("string_code", 14L)
        val page = Robolectric.buildActivity(GuildTypeActivity::class.java, intent).setup().visible().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_guilds)
        runMainTasksUntil { list.adapter != null }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.adapter!!.itemCount)
        val bookshop = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Bookshop", bookshop.findViewById<TextView>(R.id.tv_title).text.toString())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        bookshop.performClick()
        page.findViewById<View>(R.id.bt_next_step).findViewById<View>(R.id.btn_action).performClick()
        val person = shadowOf(page).nextStartedActivity
        assertEquals(GuildInsurancePersonActivity::class.java.name, person.component?.className)
        val started = Json.fromJsonString(person.getStringExtra("profile_data"), GuildInsuranceRequest::class.java) as GuildInsuranceRequest
        assertEquals(14L, started.stringCode)
        assertEquals(9, started.selectedGuild.id)
        assertEquals(2, started.insuranceData.ownerships.size)
        assertEquals(2, started.insuranceData.plans.size)
    }
}
