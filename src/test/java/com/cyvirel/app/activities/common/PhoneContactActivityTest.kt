package com.cyvirel.app.activities.common

import android.Manifest
import android.app.Application
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The contacts phone picker (bill, top-up, traffic and IMEI pages open it): with the contacts
 * permission it loads the phone's contacts into its list.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneContactActivityTest {
    @Test
    fun loadsTheContactsWhenAllowed() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val picker = Robolectric.buildActivity(PhoneContactActivity::class.java).setup().get()
        val list = picker.findViewById<ListView>(R.id.list_contact)
        // the contacts are read on a pool thread and handed to the list on the main looper
        repeat(50) {
            if (list.adapter == null) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
            }
        }
        assertFalse(picker.isFinishing)
        assertEquals(0, list.adapter?.count)
    }
}
