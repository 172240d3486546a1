package app.rules.ui

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.resources21.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules sheet shows the rules text its caller hands over under "arg_rules_text".
 */
@RunWith(RobolectricTestRunner::class)
class RulesBottomSheetTest {

    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun showsTheGivenRules() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = RulesBottomSheet()
        sheet.arguments = bundleOf("arg_rules_text" to "1. Keep your PIN secret.")

        sheet.show(activity.supportFragmentManager, "rules")
        shadowOf(Looper.getMainLooper()).idle()

        val rules = sheet.requireView().findViewById<TextView>(ResourceIds.tv_rules_and_regulations)
        assertEquals("1. Keep your PIN secret.", rules.text.toString())
    }
}
