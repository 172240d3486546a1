package app.wallet

import com.cyvirel.app.mvp.wallet.model.WageModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wage table row whose range holds the amount decides the wage: a fixed fee, or a percentage
 * of the amount rounded up.
 */
@RunWith(RobolectricTestRunner::class)
class WageCalculatorTest {

    @Test
    fun picksTheRowForTheAmount() {
        val table = listOf(
            WageModel(min = 0, max = 1000, fix = 50, percent = null),
            WageModel(min = 1001, max = null, fix = null, percent = 3),
        )
        assertEquals(50L, WageCalculator.calculateWage(table, 500))
        assertEquals(75L, WageCalculator.calculateWage(table, 2500))
        assertEquals(0L, WageCalculator.calculateWage(null, 2500))
    }
}
