package com.dorlerio.aspardproject.activities

import android.content.Intent
import android.widget.TextView
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first app's about screen shows the installed version and opens the website it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun showsVersionAndOpensWebsite() {
        val screen = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val version = screen.packageManager.getPackageInfo(screen.packageName, 0).versionName
        val versionView = screen.findViewById<TextView>(R.id.application_version)
        assertTrue(versionView.isShown)
        assertEquals("Version $version", versionView.text.toString())

        screen.findViewById<TextView>(R.id.website_address).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("http://www.company.example", next.dataString)
    }
}
