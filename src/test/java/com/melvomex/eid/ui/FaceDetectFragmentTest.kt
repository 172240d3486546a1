package com.melvomex.eid.ui

import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.melvomex.eid.common.Resource
import com.melvomex.eid.di.EidModule
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * An uploaded signature moves the eID enrolment to the face page; starting the face scan asks the
 * eID server for the scanner's licence, and a server that does not answer is reported and the scan
 * can be started again.
 */
@RunWith(RobolectricTestRunner::class)
class FaceDetectFragmentTest {

    @Test
    fun faceScanReportsAnUnreachableServer() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        Hawk.init(app).build()
        EidModule.context = app
        val intent = Intent(app, MainEidActivity::class.java).putExtra("action", "editPhoneNumber")
        val screen = Robolectric.buildActivity(MainEidActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val nav = (screen.supportFragmentManager.findFragmentById(R.id.gss_eid_nav_host) as NavHostFragment).navController
        nav.navigate(R.id.gss_eid_signaturefragment)
        ShadowLooper.idleMainLooper()
        // SignatureUploadTask's success.
        screen.viewModels<EidViewModel>().value.signatureLiveData.value = Resource.Success(Unit)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.gss_eid_facedetectfragment, nav.currentDestination?.id)

        val detect = screen.findViewById<Button>(R.id.btnFaceDetect)
        detect.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertEquals(app.getString(R.string.gss_eid_error_network_message), ShadowToast.getTextOfLatestToast())
        assertTrue(detect.isEnabled)
        assertEquals("سعی مجدد", detect.text.toString())
        assertEquals(R.id.gss_eid_facedetectfragment, nav.currentDestination?.id)
    }
}
