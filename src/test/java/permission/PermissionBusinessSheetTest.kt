package permission

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.resources5.StringResources
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.presentation.setting.SettingActivity
import ir.welvotra.android.dashboard.presentation.setting.SettingMainFragment
import ir.welvotra.android.dashboard.presentation.setting.permission.PermissionFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.viewModelOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ir.welvotra.android.dashboard.presentation.setting.permission.PermissionEvent as PageEvent
import ir.welvotra.android.dashboard.presentation.setting.permission.PermissionViewModel as PageModel

/**
 * The permissions page (settings → security → manage permissions): a row opens the business sheet,
 * which lists the businesses that need that permission; its grant hands the row's ids back to the
 * page, which asks the system for the permission.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionBusinessSheetTest {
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

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aRowsSheetListsItsBusinessesAndGrantAsksTheSystem() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SettingActivity::class.java)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        activity.row("Security").performClick()
        activity.row(activity.getString(StringResources.ap_new_settings_permission_title)).performClick()
        ShadowLooper.idleMainLooper()
        val page = activity.fragments().filterIsInstance<PermissionFragment>().single { it.isResumed }
        val pageModel = viewModelOf<PageModel>(page)
        runMainTasksUntil { pageModel.stateFlow.value.permissionItems.isNotEmpty() }

        // The camera row, as its tap sends it.
        val camera = pageModel.stateFlow.value.permissionItems.first { it.permissionIds == listOf(1) }
        pageModel.onEvent(PageEvent.PermissionItemSelected(camera))
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag("PermissionBusinessBottomSheetTag")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("PermissionBusinessBottomSheetTag") as PermissionBusinessBottomSheet
        val names = camera.permissionBusinesses.map { activity.getString(it.name) }
        assertEquals(5, names.size)
        assertEquals(camera.permissionBusinesses, viewModelOf<PermissionViewModel>(sheet).state.value.businessList)

        viewModelOf<PermissionViewModel>(sheet).onEvent(PermissionEvent.OnGrantClicked)
        runMainTasksUntil { shadowOf(activity).lastRequestedPermission != null }
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
    }
}
