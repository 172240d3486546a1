package app.frequently

import androidx.test.core.app.ApplicationProvider
import com.j256.ormlite.table.TableUtils
import di.module.AppDatabaseHelper
import ir.welvotra.android.frequently.entity.FrequentlyCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved frequent inputs: one default per type, a second save of a value reuses its row, removal hides it. */
@RunWith(RobolectricTestRunner::class)
class FrequentlyCommonDaoTest {
    private fun entry(type: Int, value: String, default: Boolean) = FrequentlyCommon().apply {
        setType(type)
        setValue(value)
        setDefault(default)
    }

    @Test
    fun keepsOneDefaultPerTypeAndHidesRemoved() {
        val helper = AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null, 1, null)
        TableUtils.createTable(helper.connectionSource, FrequentlyCommon::class.java)
        val dao = FrequentlyCommonDao(helper)

        dao.saveCommon(3, entry(3, "1111", true), false, false)
        dao.saveCommon(3, entry(3, "2222", true), false, false)
        dao.saveCommon(3, entry(3, "2222", true), true, false)

        val active = dao.getActiveByType(3).map { it as FrequentlyCommon }
        assertEquals(listOf("1111", "2222"), active.map { it.value }.sorted())
        assertEquals("2222", dao.findDefaultByType(3).value)
        assertFalse(dao.findActiveByValue(3, "1111").isDefault)

        dao.removeCommon(dao.findActiveByValue(3, "1111"))
        assertEquals(listOf("2222"), dao.getActiveByType(3).map { (it as FrequentlyCommon).value })
        assertTrue(dao.findByTypeAndValue(3, "1111").isRemoved)
    }

    @Test
    fun restoringARemovedDefaultLeavesOneDefault() {
        val helper = AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null, 1, null)
        TableUtils.createTable(helper.connectionSource, FrequentlyCommon::class.java)
        val dao = FrequentlyCommonDao(helper)

        dao.saveCommon(3, entry(3, "1111", true), false, false)
        dao.removeCommon(dao.findActiveByValue(3, "1111"))
        dao.saveCommon(3, entry(3, "2222", true), false, false)
        // The removed row comes back with its own default flag.
        dao.saveCommon(3, entry(3, "1111", false), false, false)

        val defaults = dao.getActiveByType(3).map { it as FrequentlyCommon }.filter { it.isDefault }
        assertEquals(listOf("1111"), defaults.map { it.value })
    }
}
