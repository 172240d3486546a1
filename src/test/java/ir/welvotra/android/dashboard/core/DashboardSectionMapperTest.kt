package ir.welvotra.android.dashboard.core

import android.app.Application
import dashboard.model.BannerIdPack
import dashboard.model.CreditData
import dashboard.model.DashboardSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home page's sections come from the server's JSON: known types become their sections, a
 * credit section's services keep only those with id, op and menu id, unknown types are dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardSectionMapperTest {

    @Test
    fun serverSectionsBecomeDashboardSections() {
        val json = """[
            {"type":"BANNER","data":{"id":7}},
            {"type":"CREDIT","data":{"service_first":{"id":3,"nm":"Wallet","op":245,"menu_id":12},
                                     "service_second":{"id":4,"nm":"No op"}}},
            {"type":"SOMETHING_NEW","data":{"id":1}}
        ]"""

        val sections = json.parseDashboardSections()!!.mapNotNull { it.toDashboardSection() }

        assertEquals(2, sections.size)
        assertEquals(BannerIdPack(7), (sections[0] as DashboardSection.StaticBannerSection).data)
        val credit: CreditData = (sections[1] as DashboardSection.CreditSection).data
        assertEquals("Wallet", credit.primaryService?.name)
        assertEquals(245, credit.primaryService?.op)
        assertNull(credit.secondaryService)
    }
}
