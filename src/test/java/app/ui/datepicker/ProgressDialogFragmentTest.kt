package app.ui.datepicker

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The upload progress dialog inflates its pinned layout, shows the percentage and closes on cancel. */
@RunWith(RobolectricTestRunner::class)
class ProgressDialogFragmentTest {
    @Test
    fun showsProgressAndCancels() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ProgressDialogFragment()
        dialog.message = "Uploading"
        dialog.show(activity.supportFragmentManager, "progress")
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals("Uploading", dialog.progressText.text.toString())

        dialog.setProgress(42)
        assertEquals("42%", dialog.progressText.text.toString())

        dialog.cancelButton.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun progressMovesTheBar() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ProgressDialogFragment()
        dialog.show(activity.supportFragmentManager, "progress")
        activity.supportFragmentManager.executePendingTransactions()

        dialog.setProgress(42)
        assertEquals(42, dialog.progressBar.progress)
    }
}
