package app.security.file

import androidx.test.core.app.ApplicationProvider
import app.lifecycle2.ApiResult
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The started program binds the digital-signature store; with no enrolled user (the signature
 * SDK's stand-in holds none) signing reports a failure to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalSignatureServiceTest {
    @Test
    fun theStoreIsBoundAndSigningWithoutEnrolmentFails() {
        ApplicationProvider.getApplicationContext<EasyPaymentApp>()
        val store = App.getComponent().signatureStore
        assertFalse(store.isEmpty())
        var result: ApiResult<String>? = null
        store.loadKey("text") { result = it }
        assertTrue(result is ApiResult.Failure<*>)
    }
}
