/*
 * Defines the closed set of actions the setting screen can send. Parameterless actions are
 * singleton data objects, and the rest are data classes carrying their inputs. Because the class
 * is sealed, a when over it can cover every case without an else branch.
 */
package ir.welvotra.android.dashboard.presentation.setting

import androidx.fragment.app.FragmentActivity
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import ir.welvotra.android.frequently.FrequentlyInputType

sealed class SettingAction {
    data object BackupData : SettingAction()
    data object RestoreData : SettingAction()
    /**
     * Theme and design changes both carry a search query string alongside the new value.
     */
    data class ChangeTheme(val theme: ThemeMode, val query: String) : SettingAction()
    data class ChangeDesign(val designVersion: ApiVersion, val query: String) : SettingAction()
    data class ChangeLanguage(val language: String) : SettingAction()
    data class ChangeColumnCount(val columnCount: Int) : SettingAction()

    /**
     * Holding a FragmentActivity means any stored instance of this action keeps that activity
     * reachable.
     */
    data class Logout(val activity: FragmentActivity) : SettingAction()

    data class Search(val query: String) : SettingAction()
    data class ToggleSaveCard(val isActive: Boolean) : SettingAction()
    data class ToggleSaveExpirationCard(val isActive: Boolean) : SettingAction()
    data class ToggleQrRotation(val isActive: Boolean) : SettingAction()
    /**
     * The page field ties the switch to one SettingPages value, as in RevertSwitch.
     */
    data class ToggleFrequentlyInput(
        val inputType: FrequentlyInputType,
        val isActive: Boolean,
        val page: SettingPages
    ) : SettingAction()

    data object ResetLoadingState : SettingAction()
    data object ClearExpirationCard : SettingAction()
    data object DismissDialogs : SettingAction()

    data class RevertSwitch(
        val page: SettingPages,
        val isActive: Boolean
    ) : SettingAction()

    /**
     * animate defaults to true, so LoadPage(page) asks for an animated load unless false is
     * passed.
     */
    data class LoadPage(val page: SettingPages, val animate: Boolean = true) : SettingAction()
}
