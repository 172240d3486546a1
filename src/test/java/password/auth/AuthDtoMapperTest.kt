package password.auth

import app.logging.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The password rules the sync step checks: the server JSON becomes the rules the password screen
 * evaluates (regex and title per rule).
 */
@RunWith(RobolectricTestRunner::class)
class AuthDtoMapperTest {

    @Test
    fun passwordRulesFromSyncJson() {
        val dto = AuthDtoMapper.parsePasswordRules(
            """{"pageDescription":"d","conditions":[{"regex":".{6,}","desc":"six or more"}]}"""
        )
        val rules = AuthDtoMapper.toPasswordRules(dto!!)
        assertEquals("d", rules.description)
        assertEquals(true, rules.showRepeat)
        assertEquals(".{6,}", rules.conditions.single().regex)
        assertEquals("six or more", rules.conditions.single().title)
        AppLogger.disabled = true
        try {
            assertNull(AuthDtoMapper.parsePasswordRules("{oops"))
        } finally {
            AppLogger.disabled = false
        }
    }
}
