package com.cyvirel.app.hybrid

import android.app.Activity
import android.content.Intent
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The hybrid mini-app job (-1018): the app's router opens the hybrid screen, whose web page the
 * fragment component injects.
 */
@RunWith(RobolectricTestRunner::class)
class HybridActivityTest {
    @Test
    fun routeOpensAnInjectedWebPage() {
        val target = App.getComponent().resolveClass(-1018)
        val intent = Intent(ApplicationProvider.getApplicationContext(), target).putExtra("page_title", "Mini app")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(target as Class<Activity>, intent).setup().get() as FragmentActivity
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        assertTrue(all(screen.supportFragmentManager.fragments).any { it is HybridFragment && it.classResolver != null })
    }

    @Test
    fun sharingTheTextOfAPageThatAlsoOffersAPdfSharesTheText() {
        val target = App.getComponent().resolveClass(-1018)
        val intent = Intent(ApplicationProvider.getApplicationContext(), target).putExtra("page_title", "Mini app")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(target as Class<Activity>, intent).setup().get() as HybridActivity
        ShadowLooper.idleMainLooper()
        val pdf = Base64.encodeToString("%PDF-1.4 receipt".toByteArray(), Base64.DEFAULT)

        screen.BridgeListener().onShare(mapOf("shareText" to "Receipt 42", "sharePdf" to pdf, "pdfName" to "receipt"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 0, 0L)
        ShadowLooper.idleMainLooper()

        val chooser = shadowOf(screen).nextStartedActivity
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", shared.type)
        assertEquals("Receipt 42", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
