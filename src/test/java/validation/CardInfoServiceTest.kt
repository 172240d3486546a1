package validation

import android.app.Application
import ir.welvotra.android.appayment.core.entity.UserCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The card pickers' and the transfer form's checks: a typed card number must be 16 or 19 digits,
 * an amount above zero, and a validator stops at its first failing rule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardInfoServiceTest {

    @Test
    fun cardNumberRuleAcceptsFullNumbersOnly() {
        assertTrue(CardInfoService.createCommand(UserCard.fromCardNo("6037991234567890")).isValid)
        assertFalse(CardInfoService.createCommand(UserCard.fromCardNo("603799123")).isValid)
        assertFalse(CardInfoService.createCommand(null).isValid)
        assertFalse(CardInfoService.amountCheck.validate(0L).isValid)
        assertTrue(CardInfoService.amountCheck.validate(10_000L).isValid)
    }

    @Test
    fun validatorReportsOnlyTheFirstFailure() {
        val failures = mutableListOf<String>()
        val valid = CardInfoService.newValidator()
            .addRule(CardInfoService.createCommand(UserCard.fromCardNo("6037991234567890"))) { failures += "card" }
            .addRule(CardInfoService.amountCheck.validate(null)) { failures += "amount" }
            .addRule(CardInfoService.createCommand(null)) { failures += "dest" }
            .validate()
        assertFalse(valid)
        assertEquals(listOf("amount"), failures)
    }
}
