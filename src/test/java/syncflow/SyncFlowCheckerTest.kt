package syncflow

import app.service.Service2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start pipeline's mobile-operator checker: it claims only the operator sync and accepts a
 * payload only when it parses.
 */
@RunWith(RobolectricTestRunner::class)
class SyncFlowCheckerTest {

    @Test
    fun acceptsOnlyAParsableOperatorList() = runBlocking {
        val checker = SyncFlowChecker()
        assertTrue(checker.isValid(Service2.MobileOperators))
        assertFalse(checker.isValid(Service2.Wallet))
        assertTrue(checker.updateItem(Service2.MobileOperators, """{"operators":[]}"""))
        assertFalse(checker.updateItem(Service2.MobileOperators, "not json"))
    }
}
