package com.cyvirel.app.activities.setting

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.frequently.FrequentlyInputType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The saved-items list keeps its title and item type when the screen is recreated, e.g. on rotation.
 */
@RunWith(RobolectricTestRunner::class)
class InputDataListActivityTest {

    @Test
    fun recreatedListKeepsItsTitleAndType() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InputDataListActivity::class.java)
            .putExtra("title", "Mobile numbers")
            .putExtra("data_type", FrequentlyInputType.MOBILE.id)
        val controller = Robolectric.buildActivity(InputDataListActivity::class.java, intent).setup()

        val page = controller.recreate().get()

        assertEquals(FrequentlyInputType.MOBILE, page.inputType)
        assertEquals("Mobile numbers", page.getTitle().toString())
    }
}
