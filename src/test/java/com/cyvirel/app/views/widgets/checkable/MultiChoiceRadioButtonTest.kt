package com.cyvirel.app.views.widgets.checkable

import android.app.Activity
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The two-option radio (the bus passenger's gender) hands back the XML value of the option checked. */
@RunWith(RobolectricTestRunner::class)
class MultiChoiceRadioButtonTest {
    @Test
    fun checkedOptionGivesItsValue() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.firstLabel, "Male")
            .addAttribute(R.attr.secondLabel, "Female")
            .addAttribute(R.attr.valueFirst, "1")
            .addAttribute(R.attr.valueSecond, "2")
            .build()
        val radio = MultiChoiceRadioButton(activity, attrs)
        assertNull(radio.selectedValue)
        assertEquals("Female", radio.secondTitleView.text.toString())

        radio.secondBox.isChecked = true
        assertEquals(2, radio.selectedValue)

        radio.setSelection(MultiChoiceRadioButton.RadioOption.FirstRadio)
        assertEquals(1, radio.selectedValue)
    }
}
