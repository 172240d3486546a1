package obmemex

import app.logging.AppLogger
import app.transaction.ObmemexTransaction
import ir.welvotra.android.obmemex.data.local.model.ObmemexTranType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Obmemex sync payload the profile sync step validates: a well-formed one parses with its keys,
 * a broken one gives null; a paid transaction is stored as its entity with its type.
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

    @Test
    fun qrScanTransactionIsStoredWithItsType() {
        val paid = ObmemexTransaction(maskedPan = "6037 99** **** 1234", transactionTimestamp = 1_700_000_000_000L,
            transactionType = ObmemexTranType.QR_SCAN.id, amount = 250_000L)
        val entity = paid.toTransactionEntity()
        assertEquals(ObmemexTranType.QR_SCAN.id, entity.transactionType)
        assertEquals(ObmemexTranType.QR_SCAN.id, entity.toTransactionModel().transactionType)
    }
}
