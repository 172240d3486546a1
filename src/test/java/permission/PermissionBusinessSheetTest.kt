package permission

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.resources5.StringResources
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.dashboard.presentation.setting.SettingActivity
import ir.welvotra.android.dashboard.presentation.setting.SettingMainFragment
import ir.welvotra.android.dashboard.presentation.setting.permission.PermissionAction
import ir.welvotra.android.dashboard.presentation.setting.permission.PermissionFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.viewModelOf
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
 * The permissions page (settings → security → manage permissions): a row asks for its business
 * sheet, which lists the businesses that need that permission; its grant hands the row's ids back to
 * the page, which asks the system for the permission.
 *
 * The page and the sheet collect their view models' actions in effects of their Compose content.
 * No frames are waited for here: the settings screen is not made visible (the page is not composed),
 * and the test takes the actions off the view models and hands them on as those effects do.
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

    @Test
    fun aRowsSheetListsItsBusinessesAndGrantAsksTheSystem() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SettingActivity::class.java)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).create().start().postCreate(null).resume().get()
        activity.row("Security").performClick()
        activity.row(activity.getString(StringResources.ap_new_settings_permission_title)).performClick()
        ShadowLooper.idleMainLooper()
        val page = activity.fragments().filterIsInstance<PermissionFragment>().single { it.isResumed }
        val pageModel = viewModelOf<PageModel>(page)
        runMainTasksUntil { pageModel.stateFlow.value.permissionItems.isNotEmpty() }

        // The page's actions, taken as its screen takes them.
        val pageActions = mutableListOf<PermissionAction>()
        page.viewLifecycleOwner.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            pageModel.events.collect { pageActions += it }
        }
        // The camera row, as its tap sends it.
        val camera = pageModel.stateFlow.value.permissionItems.first { it.permissionIds == listOf(1) }
        pageModel.onEvent(PageEvent.PermissionItemSelected(camera))
        runMainTasksUntil { pageActions.isNotEmpty() }
        val sheetRequest = pageActions.single() as PermissionAction.BusinessSheetRequested
        assertEquals(camera, sheetRequest.item)

        // Shown as the page's screen shows it.
        PermissionBusinessBottomSheet.newInstance(sheetRequest.item, ArrayList(sheetRequest.item.permissionBusinesses))
            .show(page.childFragmentManager, "PermissionBusinessBottomSheetTag")
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag("PermissionBusinessBottomSheetTag")?.view != null }
        val sheet = page.childFragmentManager.findFragmentByTag("PermissionBusinessBottomSheetTag") as PermissionBusinessBottomSheet
        val sheetModel = viewModelOf<PermissionViewModel>(sheet)
        assertEquals(5, camera.permissionBusinesses.map { activity.getString(it.name) }.size)
        assertEquals(camera.permissionBusinesses, sheetModel.state.value.businessList)
        assertEquals(listOf(1), sheetModel.state.value.permissionIds)
        // The page's attach listener made it the sheet's receiver.
        assertSame(page, sheet.getPermissionCallbacks())

        // The sheet's effects: a confirmation closes the sheet and hands the ids to its receiver,
        // as the sheet's own effect does (whichever of the two takes it off the channel).
        sheet.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            sheetModel.effect.collect { effect ->
                if (effect is PermissionEffect.Confirmed) {
                    sheet.dismissAllowingStateLoss()
                    sheet.getPermissionCallbacks()?.onBottomSheetAction(
                        sheet, 1001, bundleOf("permissionIdList" to ArrayList<Int>(effect.permissionIds))
                    )
                }
            }
        }
        sheetModel.onEvent(PermissionEvent.OnGrantClicked)
        runMainTasksUntil { shadowOf(activity).lastRequestedPermission != null }
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
    }
}
