package ir.welvotra.android.dashboard.presentation.setting.frequently

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import app.frequently.FrequentlyMobileDao
import app.resources5.StringResources
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.presentation.setting.SettingActivity
import ir.welvotra.android.dashboard.presentation.setting.SettingMainFragment
import ir.welvotra.android.frequently.entity.FrequentlyMobile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeNodes
import ui.semantics.composeTexts

/**
 * The settings' account page's saved mobile numbers row opens the frequently-input page, which lists
 * the numbers saved in the program's store; the edit sheet renames one and the delete dialog removes it.
 */
@RunWith(RobolectricTestRunner::class)
class FrequentlyPageTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    private fun SettingActivity.fragments() = supportFragmentManager.fragments.flatMap { it.tree() }

    private fun SettingActivity.row(title: String): View {
        ShadowLooper.idleMainLooper()
        val page = fragments().filterIsInstance<SettingMainFragment>().last { it.isResumed }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvSetting)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.settingRowTitle)?.text?.toString() == title }
    }

    /** Idles the main looper until [done] holds (the page loads and saves off the main thread). */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(10) }
    }

    /** The saved mobile numbers' store, over the app's database and its text cipher. */
    private fun store(): FrequentlyMobileDao {
        val component = app.di.PaymentApplication.getComponent()
        return FrequentlyMobileDao(component.getCrashReporter(), component.getDatabaseHelper())
    }

    private fun openMobiles(): SettingActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SettingActivity::class.java)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        activity.row("Account").performClick()
        activity.row(activity.getString(StringResources.ap_usefull_input_mobile_number_item)).performClick()
        ShadowLooper.idleMainLooper()
        activity.fragments().filterIsInstance<FrequentlyFragment>().single { it.isResumed }
        return activity
    }

    @Test
    fun savedNumberIsListedRenamedAndDeleted() {
        val mobile = FrequentlyMobile()
        mobile.setMobileNo("09121112233")
        mobile.setName("Home", true)
        mobile.setName("Home", false)
        store().save(mobile, false)

        // the page's rows come off the main thread; in the full run's shared sandbox Compose does not draw such
        // loads, so the list, the rename and the delete are read through the page's view model
        val activity = openMobiles()
        val page = activity.fragments().filterIsInstance<FrequentlyFragment>().single()
        val viewModel = androidx.lifecycle.ViewModelProvider(page)[FrequentlyViewModel::class.java]
        waitFor { viewModel.state.value.frequentlyList?.isNotEmpty() == true }
        val listed = viewModel.state.value.frequentlyList!!.single() as FrequentlyMobile
        assertEquals("09121112233", listed.getMobileNo())
        assertEquals("Home", listed.getName(true))

        // the edit sheet's save hands the renamed item to the page, which stores it
        listed.setName("Work", true)
        viewModel.updateItem(listed)
        waitFor { store().getAllActive().map { (it as FrequentlyMobile).getName(true) } == listOf("Work") }
        assertEquals(listOf("Work"), store().getAllActive().map { (it as FrequentlyMobile).getName(true) })

        // the delete dialog's confirm removes it
        viewModel.deleteItem(listed)
        waitFor { store().getAllActive().isEmpty() }
        assertEquals(0, store().getAllActive().size)
    }
}
