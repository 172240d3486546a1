package di.module

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.text2.TextFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The settings store the whole app reads and writes: plain keys round-trip, a null value removes
 * its key, and the mobile number "mo" is kept encrypted in the file and read back through the
 * cipher (or not at all while the cipher is off).
 */
@RunWith(RobolectricTestRunner::class)
class SecurePreferenceStoreTest {

    /** A reversible cipher for the test: Base64 of the reversed text. */
    private class ReversingCipher(var enabled: Boolean = true) : TextFilter {
        override fun isEnabled() = enabled
        override fun normalize(raw: String): String =
            String(Base64.decode(raw, Base64.NO_WRAP)).reversed()
        override fun format(plainText: String): String =
            Base64.encodeToString(plainText.reversed().toByteArray(), Base64.NO_WRAP)
        override fun reset() {}
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val shared = StorageModule().createSharedPreferences(context)
    private val cipher = ReversingCipher()
    private val store = StorageModule().createPreferenceStore(shared, cipher)

    @Test
    fun valuesRoundTripAndNullRemoves() {
        assertTrue(store.putLong("ap", 42L))
        assertEquals(42L, store.getLong("ap"))
        store.putString2("lg", "fa")
        assertEquals("fa", store.getString("lg"))
        assertFalse(store.putString("lg", null))
        assertNull(store.getString("lg"))
        assertNull(store.getBoolean("never_set"))
        assertEquals(true, store.getBoolean("never_set", true))
    }

    @Test
    fun mobileNumberIsStoredEncryptedAndReadThroughTheCipher() {
        store.observeChanges()!!.putString("mo", "09120000000")
        assertNotEquals("09120000000", shared.getString("mo", null))
        assertEquals("09120000000", store.getString("mo"))

        cipher.enabled = false
        assertNull(store.getString("mo"))
        assertEquals("none", store.getString("mo", "none"))
    }
}
