package com.cyvirel.app.mvp.wallet

import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import app.ui.datepicker.DatePickerDialogFragment
import app.ui.datepicker.FilterableInputDialog
import com.cyvirel.app.models.common.City
import com.cyvirel.app.mvp.wallet.complete_registeration.CompleteRegisterActivity
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The wallet's complete sign-up page: its birth-date field opens the wheel date picker (through
 * DatePickerBuilder) and its city field the searchable city list; what is picked fills the field.
 */
@RunWith(RobolectricTestRunner::class)
class CompleteRegisterDialogsTest {
    private fun open(): CompleteRegisterActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CompleteRegisterActivity::class.java)
        val screen = Robolectric.buildActivity(CompleteRegisterActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    @Test
    fun birthDatePickerFillsTheDate() {
        val screen = open()
        val field = screen.findViewById<ApLabelEditText>(R.id.tv_birth_date)
        field.performClick()
        ShadowLooper.idleMainLooper()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<DatePickerDialogFragment>().single()
        picker.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen.supportFragmentManager.fragments.none { it is DatePickerDialogFragment })
        assertTrue(field.text.isNotBlank())
    }

    @Test
    fun cityListFillsTheCity() {
        val screen = open()
        val field = screen.findViewById<ApLabelEditText>(R.id.edt_delivery_city)
        field.performClick()
        ShadowLooper.idleMainLooper()
        val cities = screen.supportFragmentManager.findFragmentByTag("city") as FilterableInputDialog<*>
        val list = cities.requireView().findViewById<ListView>(R.id.list_view)
        val first = list.adapter.getItem(0) as City
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(first.title, field.text.toString())
    }
}
