package ir.welvotra.android.obmemex

import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.logging.AppLogger
import app.text2.TextFilter
import di.module.StorageModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The contactless wallet pays offline only while the last online authorisation is fresh: the saved
 * record is valid from its save time until save time plus the duration, and a missing, broken or
 * expired record refuses.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineAuthSecurityTest {

    private class PlainCipher : TextFilter {
        override fun isEnabled() = true
        override fun normalize(raw: String): String = String(Base64.decode(raw, Base64.NO_WRAP))
        override fun format(plainText: String): String =
            Base64.encodeToString(plainText.toByteArray(), Base64.NO_WRAP)
        override fun reset() {}
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val store = StorageModule().createPreferenceStore(
        StorageModule().createSharedPreferences(context), PlainCipher()
    )
    private val security = OfflineAuthSecurity(store)

    @Test
    fun savedAuthorisationIsValidUntilItsDurationRunsOut() {
        assertFalse(security.isAuthValid())
        assertEquals(180L, security.getAuthValidityDuration())

        security.setAuthValidityDuration(60_000L)
        security.saveAuthValidity()
        assertTrue(security.isAuthValid())

        security.setAuthValidityDuration(-1L)
        security.saveAuthValidity()
        assertFalse(security.isAuthValid())
    }

    @Test
    fun brokenRecordRefuses() {
        // The parse failure is reported through the crash reporter, which no test process starts.
        AppLogger.disabled = true
        try {
            store.putString2("PREF_AUTH_VALIDITY_INFO", "not json")
            assertFalse(security.isAuthValid())
        } finally {
            AppLogger.disabled = false
        }
    }
}
