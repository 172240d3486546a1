package com.cyvirel.app.activities.internet

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.dradetia.DradeTiaFragment
import app.resources3.ResourceIds
import ir.welvotra.android.registration.pages
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The older internet-package screen (PurchaseInternetActivity, which the deep-link router opens for
 * design version 1): its pager (PackagePagerAdapter) shows the package page, DradeTiaFragment, with
 * its mobile-number field.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseInternetPackagePageTest {
    @Test
    fun thePackagePageOpensInThePager() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PurchaseInternetActivity::class.java)
        val screen = Robolectric.buildActivity(PurchaseInternetActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val page = pages(screen).filterIsInstance<DradeTiaFragment>().single()
        assertTrue(screen.pagerAdapter.itemCount == 1)
        assertNotNull(page.requireView().findViewById<android.view.View>(ResourceIds.edt_phone_number))
    }
}
