package obmemex

import app.logging.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Obmemex sync payload the profile sync step validates: a well-formed one parses with its keys,
 * a broken one gives null.
 */
@RunWith(RobolectricTestRunner::class)
class ObmemexMappersTest {

    @Test
    fun syncDataParsesOrGivesNull() {
        val model = """{"PkVersion":3,"isQrFeatureEnabled":true,"emvAppName":"AP"}""".parseSyncData()
        assertEquals(3, model?.pkVersion)
        assertEquals(true, model?.isQrFeatureEnabled)
        assertEquals("AP", model?.emvAppName)
        // The parse failure is logged; the loggers stay quiet in the test.
        AppLogger.disabled = true
        try {
            assertNull("{not json".parseSyncData())
        } finally {
            AppLogger.disabled = false
        }
    }
}
