package ir.welvotra.android.dorrato.presentation

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.melsanor.DirectChargeTabFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The contact picker of the direct top-up tab (-1042): the contacts button asks the system for a
 * phone row, and the picked contact's number, normalised, fills the mobile field.
 */
@RunWith(RobolectricTestRunner::class)
class ContactPickTest {

    /** The phone rows the system's contact picker would answer with. */
    class PhoneRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { addRow(arrayOf("Sara", "+98 912-345 6789")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pickedContactFillsTheNumber() {
        Robolectric.setupContentProvider(PhoneRows::class.java, "contacts.picked")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = Robolectric.buildActivity(DorraToActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val tab = all(screen.supportFragmentManager.fragments).filterIsInstance<DirectChargeTabFragment>().single { it.view != null }

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        tab.requireView().findViewById<View>(R.id.btn_contacts).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://contacts.picked/phones/1")))
        ShadowLooper.idleMainLooper()

        assertEquals("09123456789", tab.requireView().findViewById<NewAppCardEditText>(R.id.et_mobile).text.replace(" ", ""))
    }
}
