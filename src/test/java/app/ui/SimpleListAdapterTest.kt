package app.ui

import android.widget.FrameLayout
import android.widget.TextView
import app.resources3.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A picker row inflates from the pinned simple_list_view_row layout and shows the option's title. */
@RunWith(RobolectricTestRunner::class)
class SimpleListAdapterTest {
    @Test
    fun rowShowsTitle() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = SimpleListAdapter(context, listOf(TitledOption(1, "Tehran"), TitledOption(2, "Shiraz")))
        val row = adapter.getView(1, null, FrameLayout(context))
        assertEquals("Shiraz", row.findViewById<TextView>(ResourceIds.txt_title).text.toString())
    }
}
