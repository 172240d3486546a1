package com.cyvirel.app.views.widgets.edittext

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The labelled price input groups typed digits by thousands and hands back the plain number. */
@RunWith(RobolectricTestRunner::class)
class ApLabelPriceEditTextTest {
    @Test
    fun groupsDigitsAndReturnsPlainNumber() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val input = ApLabelPriceEditText(activity, null)

        input.setLabel("Amount")
        input.innerInput.setText("1234567")

        assertEquals("1,234,567", input.innerInput.text.toString())
        assertEquals("1234567", input.text.toString())
        assertEquals("Amount", input.label.text.toString())
    }
}
