package analytics.tracking

import com.cyvirel.app.EasyPaymentApp
import com.webengage.personalization.WEPersonalization
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The started program brings up WebEngage's personalization (the inline campaigns' SDK) with its
 * analytics, as PaymentApplication does when its settings are not encrypted.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizationStartTest {
    @Test
    fun theStartedAppInitialisesPersonalization() {
        EasyPaymentApp.getInstance()
        assertTrue(WEPersonalization.get().initialized)
    }
}
