package com.dorlerio.aspardproject.activities

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The first app's contact picker reads the device's contacts in the background, then shows the
 * list and lifts its progress layer; typing filters the list by name.
 */
@RunWith(RobolectricTestRunner::class)
class ContactManagerTest {

    /** The device's contacts: one contact with a name row and a phone row. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val rows = MatrixCursor(arrayOf(ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE, Phone.NUMBER, ContactsContract.Data.DISPLAY_NAME))
            rows.addRow(arrayOf("7", StructuredName.CONTENT_ITEM_TYPE, null, "Sara"))
            rows.addRow(arrayOf("7", Phone.CONTENT_ITEM_TYPE, "09120000000", "Sara"))
            return rows
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun loadsContactsThenFilters() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val screen = Robolectric.buildActivity(ContactManager::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.contactList)
        val deadline = System.currentTimeMillis() + 5000
        while (list.adapter == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(1, list.adapter.count)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_layout).visibility)

        screen.findViewById<EditText>(R.id.search_txt).setText("nobody")
        assertEquals(0, list.adapter.count)
    }
}
