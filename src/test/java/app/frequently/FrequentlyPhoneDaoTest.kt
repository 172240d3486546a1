package app.frequently

import androidx.test.core.app.ApplicationProvider
import app.text2.TextFilter
import com.j256.ormlite.table.TableUtils
import di.module.AppDatabaseHelper
import ir.welvotra.android.frequently.entity.FrequentlyPhone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved phone numbers: a removed number saved again comes back and survives the cleanup. */
@RunWith(RobolectricTestRunner::class)
class FrequentlyPhoneDaoTest {
    /** Reversible test cipher standing in for the native one. */
    private val cipher = object : TextFilter {
        override fun isEnabled() = true
        override fun normalize(raw: String) = raw.removePrefix("enc:")
        override fun format(plainText: String) = "enc:$plainText"
        override fun reset() {}
    }

    private fun phone(number: String) = FrequentlyPhone().apply { setPhoneNo(number) }

    @Test
    fun aRemovedNumberSavedAgainStaysAfterCleanup() {
        val helper = AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null, 1, null)
        TableUtils.createTable(helper.connectionSource, FrequentlyPhone::class.java)
        val dao = FrequentlyPhoneDao(cipher, helper)

        dao.insertIfAbsent(phone("02188776655"))
        dao.deletePhone(dao.findByNumber("02188776655"))
        dao.savePhone(phone("02188776655"), false)
        dao.removeInvalid()

        assertEquals(listOf("02188776655"), dao.activePhones.map { it.phoneNo })
    }
}
