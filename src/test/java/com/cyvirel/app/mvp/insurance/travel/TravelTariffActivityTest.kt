package com.cyvirel.app.mvp.insurance.travel

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.models.profile.insurance.travel.Tariff
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The travel insurance plan page lists the tariffs the inquiry offered; the tapped one becomes the
 * purchase's tariff (and amount) handed to the passport page.
 */
@RunWith(RobolectricTestRunner::class)
class TravelTariffActivityTest {
    @Test
    fun listsTheTariffsAndGoesOnWithTheChosenOne() {
        val request = TravelRequest().apply {
            tariffs = listOf(
                Tariff().apply { tariffId = 1L; title = "Schengen 15 days"; coverageLimitTitle = "Coverage"; coverageLimit = "10000 EUR"; premium = "1500000" },
                Tariff().apply { tariffId = 2L; title = "Schengen 30 days"; coverageLimitTitle = "Coverage"; coverageLimit = "30000 EUR"; premium = "2500000" })
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TravelTariffActivity::class.java)
        request.putIntoIntent(intent)
        val screen = Robolectric.buildActivity(TravelTariffActivity::class.java, intent).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_tariffs)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.childCount)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Schengen 30 days", second.findViewById<TextView>(R.id.tv_tariff_title).text.toString())
        second.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<android.view.View>(R.id.bt_next_step).findViewById<android.view.View>(R.id.btn_action).performClick()
        val passport = shadowOf(screen).nextStartedActivity
        assertEquals(TravelPassportActivity::class.java.name, passport.component?.className)
        val chosen = Json.fromJsonString(passport.getStringExtra("profile_data"), TravelRequest::class.java) as TravelRequest
        assertEquals(2L, chosen.selectedTariff.tariffId)
        assertEquals(2500000L, chosen.amount)
    }
}
