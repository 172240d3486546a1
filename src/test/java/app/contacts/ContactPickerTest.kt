package app.contacts

import org.junit.Assert.assertEquals
import org.junit.Test

/** A picked contact's number is brought to the local 0-prefixed form. */
class ContactPickerTest {
    @Test
    fun onlyALeadingCountryPrefixBecomesZero() {
        val picker = ContactPicker()
        assertEquals("09123456789", picker.normalizePhone("+98 912-345 6789"))
        assertEquals("09120098123", picker.normalizePhone("0912 0098 123"))
    }
}
