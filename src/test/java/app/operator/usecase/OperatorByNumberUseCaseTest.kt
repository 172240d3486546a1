package app.operator.usecase

import app.mobileoperator.MobileOperatorList
import app.mobileoperator.catalog.MobileOperators
import app.session4.SessionStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A phone number resolves to the operator of its longest matching prefix, so Talia's 0932 wins
 * over Irancell's 093; an unknown prefix gives the none operator.
 */
@RunWith(RobolectricTestRunner::class)
class OperatorByNumberUseCaseTest {

    private class Store(private val keys: List<Any>) : SessionStore {
        override fun clearSession() {}
        override fun getSessionKeys(): List<Any> = keys
    }

    @Test
    fun longestPrefixWins() {
        val list = MergedMobileOperatorListUseCase(Store(MobileOperatorList.getMobileOperators()), Store(emptyList()))
        val byNumber = OperatorByNumberUseCase(list)

        assertEquals(MobileOperators.talia, byNumber("09321234567"))
        assertEquals(MobileOperators.irancell, byNumber("09351234567"))
        assertEquals(MobileOperators.hamrahAval, byNumber("09121234567"))
        assertEquals(MobileOperators.none, byNumber("08001234567"))
        assertEquals("0932", OperatorPrefixUseCase(list)("09321234567"))
    }
}
