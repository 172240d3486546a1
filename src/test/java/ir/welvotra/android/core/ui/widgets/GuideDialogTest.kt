package ir.welvotra.android.core.ui.widgets

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View
import android.view.ViewGroup

/** The help dialog steps through its guides with its button and closes after the last one. */
@RunWith(RobolectricTestRunner::class)
class GuideDialogTest {

    private fun buttonOf(view: View): Button? {
        if (view is Button) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) buttonOf(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun buttonStepsThroughGuidesThenCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val guides = arrayListOf(Guide("First", "one", null), Guide("Second", "two", null))
        val dialog = GuideDialog.newInstance(guides)

        dialog.show(activity.supportFragmentManager, "guide")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, dialog.currentPosition)

        buttonOf(dialog.requireView())!!.performClick()
        assertEquals(1, dialog.currentPosition)
        assertTrue(dialog.isAdded)

        buttonOf(dialog.requireView())!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
