package app.creditbalance

import app.wallet3.ApsanCreditBalanceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The payment screen's credit list: a selection past the end of a new, shorter list is cleared. */
@RunWith(RobolectricTestRunner::class)
class CreditBalanceAdapterTest {
    private fun item(id: String) = ApsanCreditBalanceItem(1000L, "t$id", "t$id", id, null)

    @Test
    fun shorterListClearsASelectionPastItsEnd() {
        val adapter = CreditBalanceAdapter(RuntimeEnvironment.getApplication())
        adapter.setItems(listOf(item("a"), item("b"), item("c")), "c")
        assertEquals("c", adapter.selectedItem?.id)

        adapter.setItems(listOf(item("a")), null)
        assertNull(adapter.selectedItem)
    }
}
