package app.js.runner

import android.os.Looper
import app.logging.AppLogger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Rhino runner checks server-supplied payment scripts and runs their functions. */
@RunWith(RobolectricTestRunner::class)
class RhinoJsRunnerTest {

    private val script = """
        function validatePayment(json) {
            var p = JSON.parse(json);
            return p.amount >= 10000 && p.pan.length == 16;
        }
    """

    @Test
    fun loadAcceptsAScriptThatCompiles() = runBlocking {
        assertTrue(RhinoJsRunner().load(script, "PaymentValidator") as Boolean)
    }

    @Test
    fun loadRejectsAScriptThatDoesNotCompile() = runBlocking {
        // The failure is logged to crash reporting, which the test manifest does not register.
        AppLogger.disabled = true
        try {
            assertFalse(RhinoJsRunner().load("function validatePayment( {", "PaymentValidator") as Boolean)
        } finally {
            AppLogger.disabled = false
        }
    }

    @Test
    fun playRunsTheValidationFunctionAndDeliversItsResultOnTheMainThread() {
        val runner = RhinoJsRunner()
        val results = mutableListOf<Any>()
        val listener = MediaManager.ResultListener { results.add(it) }

        runner.play(script, "PaymentValidator", "validatePayment", listener, """{"amount":50000,"pan":"6037991234567890"}""")
        awaitResults(results, 1)
        runner.play(script, "PaymentValidator", "validatePayment", listener, """{"amount":500,"pan":"6037991234567890"}""")
        awaitResults(results, 2)

        assertEquals(listOf<Any>(true, false), results)
    }

    @Test
    fun playWithCallbackRunsTheFallbackWhenTheFunctionFails() {
        // The failure is logged to crash reporting, which the test manifest does not register.
        AppLogger.disabled = true
        try {
            val results = mutableListOf<Any>()
            RhinoJsRunner().playWithCallback(
                script, "PaymentValidator", "validatePayment",
                { results.add(it) }, { results.add("fallback") }, "not json"
            )
            awaitResults(results, 1)
            assertEquals(listOf<Any>("fallback"), results)
        } finally {
            AppLogger.disabled = false
        }
    }

    private fun awaitResults(results: List<Any>, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (results.size < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
