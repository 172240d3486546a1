package ir.welvotra.android.dorrato.presentation

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import app.ui.update.PinChargeTabFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dorrato.domain.model.DorraToType
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The SIM top-up screen (-1042) opened for a PIN top-up opens on its PIN tab; continuing there with
 * no operator chosen is refused with a message.
 */
@RunWith(RobolectricTestRunner::class)
class PinChargeTabTest {
    @Test
    fun pinTabRefusesToContinueWithoutAnOperator() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DorraToActivity::class.java)
            .putExtra("keyExtraChargeType", DorraToType.PIN.code)
        val screen = Robolectric.buildActivity(DorraToActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val tab = all(screen.supportFragmentManager.fragments).filterIsInstance<PinChargeTabFragment>().single { it.view != null }

        // The confirm button takes clicks a second apart (SafeClickListener), on its inner button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        tab.requireView().findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(tab.childFragmentManager.fragments.firstOrNull { it is MessageDialog })
    }
}
