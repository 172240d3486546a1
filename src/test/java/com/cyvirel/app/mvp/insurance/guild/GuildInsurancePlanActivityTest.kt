package com.cyvirel.app.mvp.insurance.guild

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog
import com.cyvirel.app.models.profile.insurance.fire.CoverageItem
import com.cyvirel.app.models.profile.insurance.fire.Guild
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceData
import com.cyvirel.app.models.profile.insurance.fire.GuildInsurancePlan
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The guild insurance plan page lists the chosen guild's plans from the inquiry's data, shows a
 * plan's coverages on demand, and hands the tapped plan to the invoice page.
 */
@RunWith(RobolectricTestRunner::class)
class GuildInsurancePlanActivityTest {
    @Test
    fun listsTheGuildsPlansAndGoesOnWithTheChosenOne() {
        val request = GuildInsuranceRequest().apply {
            selectedGuild = Guild().apply { id = 7; shortDescription = "Bakery" }
            insuranceData = GuildInsuranceData().apply {
                plans = listOf(
                    GuildInsurancePlan().apply { planId = 1; guildId = "7"; name = "Basic"; price = "1500000"; coverageLimits = "1,500;999,800" },
                    GuildInsurancePlan().apply { planId = 2; guildId = "9"; name = "Other guild"; price = "900000"; coverageLimits = "999,300" },
                    GuildInsurancePlan().apply { planId = 3; guildId = "7"; name = "Gold"; price = "2500000"; coverageLimits = "1,900;999,1500" })
                allCoverages = listOf(CoverageItem().apply { id = 1; description = "Fire" },
                    CoverageItem().apply { id = 999; description = "Total" })
            }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), GuildInsurancePlanActivity::class.java)
        request.putIntoIntent(intent)
        val screen = Robolectric.buildActivity(GuildInsurancePlanActivity::class.java, intent).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_insurance_plans)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, list.adapter!!.itemCount)
        val gold = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Gold", gold.findViewById<TextView>(R.id.txt_insurance_title).text.toString())
        assertEquals("Total", gold.findViewById<TextView>(R.id.txt_coverage_title).text.toString())

        gold.findViewById<View>(R.id.lyt_more_detail).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val coverages = screen.supportFragmentManager.fragments.filterIsInstance<CoverageDetailDialog>().single()
        assertEquals(listOf("Fire", "Total"), coverages.coverages.map { it.label })

        gold.performClick()
        screen.findViewById<View>(R.id.bt_next_step).findViewById<View>(R.id.btn_action).performClick()
        val invoice = shadowOf(screen).nextStartedActivity
        assertEquals(GuildInsuranceInvoiceActivity::class.java.name, invoice.component?.className)
        val chosen = Json.fromJsonString(invoice.getStringExtra("profile_data"), GuildInsuranceRequest::class.java) as GuildInsuranceRequest
        assertEquals(3, chosen.selectedPlan.planId)
    }
}
