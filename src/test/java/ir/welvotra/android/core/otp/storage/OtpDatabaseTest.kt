package ir.welvotra.android.core.otp.storage

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.core.otp.models.Bank
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.OtpType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/**
 * The OTP module's database opens through Room with its hand-written schema (Room validates the
 * tables against it on open) and finds a registered card OTP by card and by the bank's flow.
 */
@RunWith(RobolectricTestRunner::class)
class OtpDatabaseTest {
    @Test
    fun registeredCardOtpIsFoundByCardAndByBankFlow() {
        // Room refuses the main thread; the OTP flow reads it on the IO dispatcher.
        Executors.newSingleThreadExecutor().submit { lookUp() }.get()
    }

    private fun lookUp() {
        val dao = OtpDatabase.companion.getDatabase(ApplicationProvider.getApplicationContext<Context>()).otpDao
        val type = OtpType.CARD_PIN2.id
        val flow = Bank.FlowType.CardBase.id
        dao.insertOtpTrack(OtpTrack(null, "melli", 1, 17, type, flow, 3, "603799", "2412"))

        assertEquals("melli", dao.getOtpTrack(type, "603799", "2412")?.trackName)
        assertNull(dao.getOtpTrack(type, "603799", "0000"))
        assertEquals("2412", dao.getBankOtpTrack(3, flow, type)?.last4)
        assertEquals(1, dao.getOtpTracks(type).size)
    }
}
