package ir.welvotra.android.albedor.ui.v2.detail

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.resources21.ResourceIds
import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The signature screen (-1023) opened for an enrolled user starts on the certificate detail page,
 * whose view model is built by the fragment component; outside the signing flow its close button
 * reads "return".
 */
@RunWith(RobolectricTestRunner::class)
class DSignDetailFragmentTest {
    @Test
    fun enrolledUserSeesTheDetailPage() {
        App.getComponent().getSettingsStore().putList("features_flag_active", listOf("DIGITAL_SIGNATURE"))
        @Suppress("UNCHECKED_CAST")
        val target = App.getComponent().resolveClass(-1023) as Class<Activity>
        val intent = Intent(ApplicationProvider.getApplicationContext(), target).putExtra("is_enrolled", true)
        val screen = Robolectric.buildActivity(target, intent).setup().get() as FragmentActivity
        val host = screen.supportFragmentManager.findFragmentById(ResourceIds.digital_sign_nav_host_fragment) as NavHostFragment

        var detail: DSignDetailFragment? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (detail?.view == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            detail = host.childFragmentManager.fragments.filterIsInstance<DSignDetailFragment>().firstOrNull()
        }
        assertNotNull(detail?.view)
        assertEquals(screen.getString(R.string.ap_general_return),
            detail!!.requireView().findViewById<Button>(ResourceIds.detailCloseBtn).text.toString())
    }
}
