package com.cyvirel.app.dialogs.common

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The announcement dialog shows its texts and its confirm button closes it and reports the tap. */
@RunWith(RobolectricTestRunner::class)
class AnnounceDialogTest {
    @Test
    fun confirmDismissesAndCallsBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        var confirmed = false
        val dialog = AnnounceDialog.newBuilder()
            .setType(AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING)
            .setMessage("Line one\nLine two")
            .setConfirmText("OK")
            .setConfirmCallback { _, _ -> confirmed = true }
            .build()

        dialog.show(activity.supportFragmentManager, "announce")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Warning", dialog.titleView.text.toString())
        assertEquals("Line one\nLine two", dialog.bodyView.text.toString())
        assertEquals(View.GONE, dialog.ignoreButton.visibility)

        dialog.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aRecreatedTwoButtonDialogKeepsItsIgnoreButton() {
        val dialog = AnnounceDialog.newBuilder()
            .setMessage("Sure?")
            .setConfirmText("Yes")
            .setIgnoreText("No")
            .showIgnoreButton()
            .build()
        val state = Bundle()
        dialog.onSaveInstanceState(state)

        val recreated = AnnounceDialog()
        recreated.restoreState(state)
        assertTrue(recreated.showIgnore)
    }
}
