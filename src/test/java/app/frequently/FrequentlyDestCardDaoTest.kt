package app.frequently

import androidx.test.core.app.ApplicationProvider
import app.text2.TextFilter
import com.j256.ormlite.table.TableUtils
import di.module.AppDatabaseHelper
import events.ChangeListener
import ir.welvotra.android.frequently.entity.FrequentlyDestCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Saved destination cards: the card number is stored encrypted, one card stays default, a removed
 * card leaves the active list, and the change listener hears about saves and removals.
 */
@RunWith(RobolectricTestRunner::class)
class FrequentlyDestCardDaoTest {
    /** Reversible test cipher standing in for the native one. */
    private val cipher = object : TextFilter {
        override fun isEnabled() = true
        override fun normalize(raw: String) = raw.removePrefix("enc:")
        override fun format(plainText: String) = "enc:$plainText"
        override fun reset() {}
    }

    private fun card(number: String, default: Boolean) = FrequentlyDestCard().apply {
        setCardNo(number)
        setDefault(default)
    }

    @Test
    fun savesEncryptedKeepsOneDefaultAndReportsChanges() {
        val helper = AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null, 1, null)
        TableUtils.createTable(helper.connectionSource, FrequentlyDestCard::class.java)
        val dao = FrequentlyDestCardDao(cipher, helper)
        val events = mutableListOf<String>()
        dao.setListener(object : ChangeListener {
            override fun onOpen() { events += "saved" }
            override fun onClose() { events += "removed" }
        })

        dao.saveCard(card("6037991111111111", true), false)
        dao.saveCard(card("6219862222222222", true), false)

        val stored = helper.getRuntimeExceptionDao(FrequentlyDestCard::class.java).queryForAll()
        assertTrue(stored.all { it.value.startsWith("enc:") })
        assertFalse(dao.findActiveByValue("6037991111111111").isDefault)
        assertTrue(dao.findActiveByValue("6219862222222222").isDefault)

        dao.deleteCard(dao.findByValue("6037991111111111"))
        val active = dao.activeCards.map { (it as FrequentlyDestCard).value }
        assertEquals(listOf("6219862222222222"), active)
        assertNotEquals(null, dao.findByValue("6037991111111111"))
        assertEquals(listOf("saved", "saved", "removed"), events)
    }
}
