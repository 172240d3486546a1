package ir.welvotra.android.registration.reverification

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import app.di.AppComponent
import app.reverification.ReVerificationRepositoryImpl
import com.cyvirel.app.EasyPaymentApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The re-verification screen (-1004) as the app opens it when the server asks to verify the device
 * again (by intent to the class the navigation resolves for -1004): it opens injected, with its
 * repository over the re-verification API.
 */
@RunWith(RobolectricTestRunner::class)
class ReVerificationScreenTest {
    @Test
    fun reVerificationOpensInjected() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val intent = Intent(component.getApplication(), component.getProvider().resolveClass(-1004))
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        val screen = controller.get() as ReVerificationActivity
        assertEquals(Lifecycle.State.RESUMED, screen.lifecycle.currentState)
        assertTrue(screen.reVerificationRepository is ReVerificationRepositoryImpl)
        controller.pause().stop().destroy()
    }
}
