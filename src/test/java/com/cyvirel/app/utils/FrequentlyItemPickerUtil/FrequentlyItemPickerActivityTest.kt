package com.cyvirel.app.utils.FrequentlyItemPickerUtil

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.frequently.FrequentlyMobileDao
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The older frequently item picker, opened for mobile numbers: it lists the user's own number and
 * the saved ones, narrows the list as text is typed, and returns the tapped number (or, on
 * confirm, the typed text) as its result.
 */
@RunWith(RobolectricTestRunner::class)
class FrequentlyItemPickerActivityTest {

    private fun openPicker(): FrequentlyItemPickerActivity {
        val app = EasyPaymentApp.getInstance()
        val component = app.generatedComponent() as AppComponent
        component.getPreferences().putString("mo", "09121234567")
        FrequentlyMobileDao(component.getTextFilter(), component.getDatabaseHelper()).save(FrequentlyMobile().apply {
            mobileNo = "09351112233"
            setName("Sara", true)
            setName("Sara", false)
        }, false)
        val intent = Intent(app, FrequentlyItemPickerActivity::class.java)
            .putExtra("keyFrequentlyItemTypeId", FrequentlyInputType.MOBILE.id)
        val screen = Robolectric.buildActivity(FrequentlyItemPickerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun aTappedSavedNumberIsReturned() {
        val screen = openPicker()
        val list = screen.findViewById<RecyclerView>(R.id.rvFrequentlyItemList)
        assertEquals(2, list.adapter!!.itemCount)

        screen.findViewById<EditText>(R.id.edtInput).setText("0935")
        assertEquals(1, list.adapter!!.itemCount)

        layOut(list)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals("09351112233", result.getParcelableExtra<FrequentlyMobile>("keyFrequentlyItemSelected")!!.mobileNo)
        assertEquals(FrequentlyInputType.MOBILE.id, result.getIntExtra("keyFrequentlyItemTypeId", 0))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun confirmReturnsTheTypedText() {
        val screen = openPicker()
        screen.findViewById<EditText>(R.id.edtInput).setText("09120000000")
        screen.findViewById<View>(R.id.tvConfirm).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("09120000000", shadowOf(screen).resultIntent.getStringExtra("keyFrequentlyItemTextSubmitted"))
        assertTrue(screen.isFinishing)
    }
}
