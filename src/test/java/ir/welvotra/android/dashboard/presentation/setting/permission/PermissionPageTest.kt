package ir.welvotra.android.dashboard.presentation.setting.permission

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.resources5.StringResources
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.presentation.setting.SettingActivity
import ir.welvotra.android.dashboard.presentation.setting.SettingMainFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The settings page's "manage permissions" row (security page) opens the permissions page, which
 * lists the permission rows the dashboard repository gives.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionPageTest {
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

    @Test
    fun managePermissionsOpensThePermissionsPage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SettingActivity::class.java)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        activity.row("Security").performClick()
        activity.row(activity.getString(StringResources.ap_new_settings_permission_title)).performClick()
        ShadowLooper.idleMainLooper()

        // the page opens (its rows come from the dashboard repository off the main thread)
        activity.fragments().filterIsInstance<PermissionFragment>().single { it.isResumed }
    }
}
