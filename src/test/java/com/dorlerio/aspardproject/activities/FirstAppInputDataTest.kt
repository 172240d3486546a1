package com.dorlerio.aspardproject.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.data.AppSettings
import com.dorlerio.aspardproject.dialogs.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The first app's saved inputs of one kind: the list shows the kept mobile numbers, holding one opens its
 * editor, which keeps the alias typed and makes the number the default, then goes back to the balance
 * screen; the list shows the alias, and a tap hands the number back to the screen that asked.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppInputDataTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun editsAnAliasAndHandsBackTheChosenNumber() {
        val kind = AppSettings.contactSuggestions
        AppSettings.clearData(kind)
        AppSettings.addToHistory(kind, "09121112345")
        AppSettings.addToHistory(kind, "09351234567")

        val open = Intent(app, InputDataListActivity::class.java)
            .putExtra("data_type", kind).putExtra("data_type_name", "Mobile numbers")
        val controller = Robolectric.buildActivity(InputDataListActivity::class.java, open).setup()
        val list = controller.get()
        val rows = list.findViewById<ListView>(R.id.data_list)
        assertEquals(2, rows.adapter.count)
        assertEquals("09351234567", rows.adapter.getItem(0))

        // Holding a number opens it in the editor.
        rows.onItemLongClickListener.onItemLongClick(rows, null, 1, 1L)
        val edit = shadowOf(list).nextStartedActivity
        assertEquals(EditInputDataActivity::class.java.name, edit.component!!.className)
        val editor = Robolectric.buildActivity(EditInputDataActivity::class.java, edit).setup().get()
        assertEquals("09121112345", editor.findViewById<TextView>(R.id.input_data).text.toString())
        editor.findViewById<EditText>(R.id.alias_name_field).setText("Home")
        editor.findViewById<Switch>(R.id.default_switch).isChecked = true
        editor.findViewById<Button>(R.id.store_alias_name_button).performClick()

        val box = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals(editor.getString(R.string.successful_input_day_changing_alias_fa), box.message)
        assertEquals("Home", AppSettings.getAliasName("09121112345"))
        assertEquals("09121112345", AppSettings.getDefaultValue(kind))
        box.findViewById<Button>(R.id.message_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val back = shadowOf(editor).nextStartedActivity
        assertEquals(DisplayBalanceActivity::class.java.name, back.component!!.className)
        assertTrue(editor.isFinishing)

        // Back on the list, the number shows its alias; a tap hands it back.
        controller.pause().resume()
        val row = rows.adapter.getView(1, null, rows)
        assertEquals("Home", row.findViewById<TextView>(android.R.id.text2).text.toString())
        shadowOf(rows).performItemClick(0)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals("09351234567", shadowOf(list).resultIntent.getStringExtra("data_input"))
        assertTrue(list.isFinishing)
    }
}
