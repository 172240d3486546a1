package ir.welvotra.android.core.ui.widgets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The code counts as complete only at the set length, and input past the length is cut. */
@RunWith(RobolectricTestRunner::class)
class PinEntryViewTest {

    @Test
    fun listenerHearsCompletionAtCodeLength() {
        val view = PinEntryView(ApplicationProvider.getApplicationContext<Application>().also {
            it.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        })
        view.setCodeLength(4)
        val heard = mutableListOf<Boolean>()
        view.setListener(object : PinEntryView.PinEntryListener {
            override fun onCompletionChanged(pin: PinEntryView, isInputCompleted: Boolean) {
                heard += isInputCompleted
            }
        })

        view.setText("123")
        view.setText("1234")
        view.setText("123456")

        assertEquals(listOf(false, true, true), heard)
        assertEquals("1234", view.text.toString())
    }
}
