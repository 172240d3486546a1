package com.cyvirel.app.models.pos

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A number's prefix picks the operator (0932 is Talia although 093 is Irancell); each has a name. */
@RunWith(RobolectricTestRunner::class)
class PosMobileOperatorTest {

    @Test
    fun prefixPicksTheOperatorAndItsName() {
        assertEquals(PosMobileOperator.TALIA, PosMobileOperator.fromPrefix("09321234567"))
        assertEquals(PosMobileOperator.IRANCELL, PosMobileOperator.fromPrefix("09351234567"))
        assertEquals(PosMobileOperator.NONE, PosMobileOperator.fromPrefix("0800"))

        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("Irancell", res.getString(PosMobileOperator.IRANCELL.nameResId))
        assertEquals("ic_operator_irancell", res.getResourceEntryName(PosMobileOperator.IRANCELL.mainIconRes))
    }
}
