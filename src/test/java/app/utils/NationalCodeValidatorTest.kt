package app.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The national-ID check that profile completion and re-verification rest on. */
@RunWith(RobolectricTestRunner::class)
class NationalCodeValidatorTest {
    @Test
    fun checkDigitRule() {
        assertTrue(NationalCodeValidator.isValidNationalCode("0000000019"))   // remainder 2: check = 11 - 2
        assertTrue(NationalCodeValidator.isValidNationalCode("0000000061"))   // remainder 1: check = remainder
        assertFalse(NationalCodeValidator.isValidNationalCode("0000000018"))
        assertFalse(NationalCodeValidator.isValidNationalCode("1111111111")) // repeated digit
        assertFalse(NationalCodeValidator.isValidNationalCode("12345"))
        assertFalse(NationalCodeValidator.isValidNationalCode(null))
    }
}
