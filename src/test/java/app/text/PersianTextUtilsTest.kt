package app.text

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Phone numbers picked for top-up and bill inquiry are brought to the local 0-prefixed form. */
@RunWith(RobolectricTestRunner::class)
class PersianTextUtilsTest {
    @Test
    fun normalizePhoneRewritesOnlyALeadingPrefix() {
        assertEquals("09121234567", PersianTextUtils.normalizePhone("+98 912-123-4567"))
        assertEquals("09121234567", PersianTextUtils.normalizePhone("0098 912 123 4567"))
        // Digits that happen to read 0098 or 98 in the middle stay as they are.
        assertEquals("09120098765", PersianTextUtils.normalizePhone("0912 009 8765"))
    }
}
