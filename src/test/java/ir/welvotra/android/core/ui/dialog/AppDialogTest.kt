package ir.welvotra.android.core.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shared message dialog shows its title, message and action, hides the missing second action,
 * asks the click handler first and closes when the handler does not keep it open.
 */
@RunWith(RobolectricTestRunner::class)
class AppDialogTest {

    @Test
    fun actionAsksHandlerThenCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val dialog = AppDialog.newInstance("Title", "Message", action1 = "OK")
        val clicks = mutableListOf<Int>()
        var keepOpen = true
        dialog.clickHandler = object : AppDialog.ClickHandler {
            override fun onButtonClick(dialog: AppDialog, id: Int): Boolean {
                clicks.add(id)
                return keepOpen
            }
        }

        dialog.show(activity.supportFragmentManager, "app_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        assertEquals("Title", view.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        assertEquals("Message", view.findViewById<TextView>(R.id.tv_dialog_message).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.btn_dialog_action_2).visibility)

        val action = view.findViewById<TextView>(R.id.btn_dialog_action_1)
        assertEquals("OK", action.text.toString())
        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.id.btn_dialog_action_1), clicks)
        assertTrue(dialog.isAdded)

        keepOpen = false
        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
