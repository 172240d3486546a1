package ir.welvotra.android.registration.update

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.view.View
import androidx.lifecycle.Lifecycle
import app.di.AppComponent
import app.resources6.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.update.fragments.UpdateRegistrationNationalIdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile-completion screen (-1005) as the launcher opens it while the stored
 * need_update_registration flag is set (by intent to the class the navigation resolves for -1005):
 * it opens injected on its national-id page, whose verify button is enabled only for a ten-digit
 * id (Persian digits count as Latin ones).
 */
@RunWith(RobolectricTestRunner::class)
class UpdateRegistrationScreenTest {
    @Test
    fun opensOnTheNationalIdPage() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val intent = Intent(component.getApplication(), component.getProvider().resolveClass(-1005))
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        val screen = controller.get() as UpdateRegistrationActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, screen.lifecycle.currentState)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<UpdateRegistrationNationalIdFragment>().single()
        val view = page.requireView()
        val nationalId = view.findViewById<EditText>(ResourceIds.et_national_id)
        val verify = view.findViewById<View>(ResourceIds.btn_verify)

        nationalId.setText("123456789")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(verify.isEnabled)
        nationalId.setText("۱۲۳۴۵۶۷۸۹۰")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(verify.isEnabled)
        controller.pause().stop().destroy()
    }
}
