package com.dorlerio.aspardproject.activities

import android.widget.ListView
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The first app's saved-input screen lists the kinds of saved input.
 */
@RunWith(RobolectricTestRunner::class)
class ManageInputDataActivityTest {

    @Test
    fun listsTheKindsOfSavedInput() {
        val screen = Robolectric.buildActivity(ManageInputDataActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.datatype_list)
        val kinds = screen.resources.getStringArray(R.array.data_types)
        assertEquals(kinds.size, list.adapter.count)
        assertEquals(kinds[0], list.adapter.getItem(0))
    }
}
