package ir.welvotra.android.dashboard.presentation.setting

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R
import di.module.SettingsStore
import ir.welvotra.android.registration.viewModelOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import settings.SettingPagesViewModel

/**
 * The settings screen (-1039): SettingActivity opens its graph on SettingMainFragment, whose rows
 * open the settings pages and change the settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    private fun SettingActivity.fragments() = supportFragmentManager.fragments.flatMap { it.tree() }

    private fun SettingActivity.page(): SettingMainFragment = fragments().filterIsInstance<SettingMainFragment>().last { it.isResumed }

    private fun SettingActivity.rows(): List<View> {
        ShadowLooper.idleMainLooper()
        val list = page().requireView().findViewById<RecyclerView>(R.id.rvSetting)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun SettingActivity.row(title: String): View =
        rows().single { it.findViewById<TextView>(R.id.settingRowTitle)?.text?.toString() == title }

    private fun open(): SettingActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SettingActivity::class.java)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun mainPageListsTheSettingsPages() {
        val activity = open()
        val titles = activity.rows().mapNotNull { it.findViewById<TextView>(R.id.settingRowTitle)?.text?.toString() }
        assertEquals(listOf("Account", "Security", "Appearance", "About"), titles.take(4))
    }

    @Test
    fun saveCardSwitchIsStored() {
        val activity = open()
        val store = app.di.PaymentApplication.getComponent().getSettingsStore()
        activity.row("Account").performClick()
        ShadowLooper.idleMainLooper()
        val saveCard = activity.rows().single {
            it.findViewById<TextView>(R.id.settingRowTitle)?.text?.toString() == activity.getString(app.resources5.StringResources.ap_new_settings_info_cell_save_card)
        }
        val before = saveCard.findViewById<SwitchCompat>(R.id.settingRowSwitch).isChecked
        saveCard.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(!before, store.getBoolean("register_cards"))
    }

    @Test
    fun languageChoiceChangesTheAppLanguage() {
        val activity = open()
        activity.row("Appearance").performClick()
        ShadowLooper.idleMainLooper()
        activity.row("Language").performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.fragments().filterIsInstance<MessageDialog>().single()
        val radios = dialog.requireView().findViewById<RadioGroup>(app.resources14.ResourceIds.dialogRadioGroup)
        radios.check(1)
        dialog.requireView().findViewById<View>(app.resources14.ResourceIds.dialogAction1Btn).performClick()
        ShadowLooper.idleMainLooper()
        val store = app.di.PaymentApplication.getComponent().getSettingsStore()
        assertEquals("en", store.getString("lg"))
        assertTrue(activity.isFinishing || activity.intent.getBooleanExtra("hasSetTheme", false))
    }

    @Test
    fun biometricPasswordIsKeptInTheEncryptedStoreThePasswordSheetReads() {
        val activity = open()
        viewModelOf<SettingPagesViewModel>(activity.page()).enableBiometric("pay2go4it")
        val store = app.di.PaymentApplication.getComponent().getSettingsStore()
        assertEquals("pay2go4it", store.observeChanges()?.getString("password_for_biometric"))
    }
}
