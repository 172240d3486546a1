package ir.welvotra.android.registration.data.entity.respons

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-up pre-fills the mobile number from the operator's enrichment answer: the phone is split into
 * the dial code of its region (found by ISO code, any case; unknown regions count as Iran) and the
 * local number, and a phone without that code stays whole.
 */
@RunWith(RobolectricTestRunner::class)
class EnrichmentTest {

    @Test
    fun phoneSplitsIntoTheRegionsDialCodeAndTheLocalNumber() {
        val iran = Enrichment("+989121234567", "ir")
        assertEquals("+98", iran.dialCode)
        assertEquals("9121234567", iran.localNumber)

        // "+1 340" is written with a space; the space is not part of the prefix.
        val virginIslands = Enrichment("+13405550101", "VI")
        assertEquals("+1340", virginIslands.dialCode)
        assertEquals("5550101", virginIslands.localNumber)

        assertEquals("+98", Enrichment("+989121234567", "ZZ").dialCode)
    }

    @Test
    fun phoneWithoutTheDialCodeStaysWhole() {
        val local = Enrichment("09121234567", "IR")
        assertEquals("", local.dialCode)
        assertEquals("09121234567", local.localNumber)
    }
}
