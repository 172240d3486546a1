package app.dialog2

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources14.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The two-button message dialog shows its texts, runs the first button's callback and closes. */
@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {
    @Test
    fun confirmRunsCallbackAndDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = MessageDialog.newTwoActions(4, "Title", "Delete this card?", "Delete", "Cancel")
        var confirmed = false
        dialog.setAction1Callback { confirmed = true }
        dialog.show(activity.supportFragmentManager, "confirm")
        activity.supportFragmentManager.executePendingTransactions()

        val root = dialog.requireView()
        assertEquals("Delete this card?", root.findViewById<TextView>(ResourceIds.dialogDescTxt).text.toString())
        val confirm = root.findViewById<Button>(ResourceIds.dialogAction1Btn)
        assertEquals("Delete", confirm.text.toString())
        assertTrue(confirm.isShown)

        confirm.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(confirmed)
        assertFalse(dialog.isAdded)
    }
}
