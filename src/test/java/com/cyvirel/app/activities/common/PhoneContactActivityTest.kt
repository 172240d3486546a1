package com.cyvirel.app.activities.common

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The contacts phone picker (bill, top-up, traffic and IMEI pages open it): with the contacts
 * permission it lists the phone's contacts that have a number; a tap on a contact lists its numbers
 * and a tap on a number closes the picker with that number (in the app's 09… form) and the contact's name.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneContactActivityTest {
    /** The phone's contacts, as the contacts provider answers: one person with a number, one without. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply {
                    if (args?.firstOrNull() == "7") addRow(arrayOf("+98 912 345 6789"))
                }
            } else {
                MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply {
                    addRow(arrayOf("7", "Sara Ahmadi", "1"))
                    addRow(arrayOf("8", "No Number", "0"))
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aPickedNumberComesBackWithItsOwner() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        val picker = Robolectric.buildActivity(PhoneContactActivity::class.java).setup().get()
        val list = picker.findViewById<ListView>(R.id.list_contact)
        // the contacts are read on a pool thread and handed to the list on the main looper
        repeat(100) {
            if (list.adapter == null) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
            }
        }
        assertEquals(1, list.adapter?.count)

        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val numbers = picker.findViewById<ListView>(R.id.list_numbers)
        assertEquals(View.VISIBLE, numbers.visibility)
        assertEquals(1, numbers.adapter.count)
        numbers.performItemClick(numbers.adapter.getView(0, null, numbers), 0, 0)

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("09123456789", shadowOf(picker).resultIntent.getStringExtra("MOBILE_NUMBER"))
        assertEquals("Sara Ahmadi", shadowOf(picker).resultIntent.getStringExtra("OWNER"))
    }
}
