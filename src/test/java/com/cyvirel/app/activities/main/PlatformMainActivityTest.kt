package com.cyvirel.app.activities.main

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.EasyPaymentApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The platform's main screen opens by intent (declared in the manifest) inside the started app.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformMainActivityTest {
    @Test
    fun opensByIntent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is EasyPaymentApp)
        val intent = Intent(app, PlatformMainActivity::class.java)
        val screen = Robolectric.buildActivity(PlatformMainActivity::class.java, intent).setup().get()
        assertFalse(screen.isFinishing)
    }
}
