package com.cyvirel.app.activities.upload

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import asg.mojtaba.progressdialog.ProgressDialog
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The campaign manifest page loads the manifest address it is given under a progress dialog,
 * shows the page once it has loaded, and closes on confirm; cancelling the dialog while loading
 * closes it too.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignManifestActivityTest {

    private fun manifestIntent(): Intent =
        Intent(ApplicationProvider.getApplicationContext(), CampaignManifestActivity::class.java)
            .putExtra("manifest_url", "http://rewards.example/3showrewards")

    @Test
    fun loadsTheManifestAndClosesOnConfirm() {
        val screen = Robolectric.buildActivity(CampaignManifestActivity::class.java, manifestIntent()).setup().get()
        ShadowLooper.idleMainLooper()
        val webView = screen.findViewById<WebView>(R.id.web_view)

        assertEquals("http://rewards.example/3showrewards", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.INVISIBLE, webView.visibility)
        assertTrue(screen.supportFragmentManager.fragments.any { it is ProgressDialog })

        shadowOf(webView).webViewClient.onPageFinished(webView, "http://rewards.example/3showrewards")
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, webView.visibility)
        assertFalse(screen.supportFragmentManager.fragments.any { it is ProgressDialog })
        assertFalse(screen.isFinishing)

        screen.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cancellingWhileLoadingClosesThePage() {
        val screen = Robolectric.buildActivity(CampaignManifestActivity::class.java, manifestIntent()).setup().get()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ProgressDialog>().single()

        dialog.dialog!!.cancel()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }
}
