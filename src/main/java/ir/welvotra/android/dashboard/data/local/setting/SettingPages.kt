package ir.welvotra.android.dashboard.data.local.setting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The settings screen's pages and actions. A Page* opens a list of entries, a NavigationPage*
 * opens a saved-input list, an Action* is a switch or a command on an entry. The settings screen
 * passes the page it shows in its arguments, so each one is Parcelable.
 */
sealed class SettingPages : Parcelable {
    @Parcelize data object PageMain : SettingPages()
    @Parcelize data object PageAccount : SettingPages()
    @Parcelize data object PageProfile : SettingPages()
    @Parcelize data object PageKYC : SettingPages()
    @Parcelize data object PageSecurity : SettingPages()
    @Parcelize data object PageSearchSuggestion : SettingPages()
    @Parcelize data object PageAppearance : SettingPages()
    @Parcelize data object PageAbout : SettingPages()
    @Parcelize data object PageAboutUs : SettingPages()
    @Parcelize data object PageUpdate : SettingPages()
    @Parcelize data object PageLogout : SettingPages()
    @Parcelize data object PagePassword : SettingPages()
    @Parcelize data object PageDigitalSign : SettingPages()
    @Parcelize data object PageDirectDebit : SettingPages()
    @Parcelize data object PageEditFavorite : SettingPages()
    @Parcelize data object PageManageCard : SettingPages()
    @Parcelize data object PageManageInput : SettingPages()
    @Parcelize data object PageManagePassenger : SettingPages()
    @Parcelize data object PageManagePermission : SettingPages()

    @Parcelize data object NavigationPageManageMobile : SettingPages()
    @Parcelize data object NavigationPageManageAdsl : SettingPages()
    @Parcelize data object NavigationPageManageBill : SettingPages()
    @Parcelize data object NavigationPageManageObneto : SettingPages()
    @Parcelize data object NavigationPageManagePhone : SettingPages()

    @Parcelize data object ActionActiveBiosensor : SettingPages()
    @Parcelize data object ActionLockTransaction : SettingPages()
    @Parcelize data object ActionQrRotation : SettingPages()
    @Parcelize data object ActionChangeThemeMode : SettingPages()
    @Parcelize data object ActionChangeColumnCount : SettingPages()
    @Parcelize data object ActionChangeDesign : SettingPages()
    @Parcelize data object ActionChangeLanguage : SettingPages()
    @Parcelize data object ActionClearCache : SettingPages()
    @Parcelize data object ActionBackup : SettingPages()
    @Parcelize data object ActionRestore : SettingPages()
    @Parcelize data object ActionSaveCard : SettingPages()
    @Parcelize data object ActionSaveDestCard : SettingPages()
    @Parcelize data object ActionSaveExpiration : SettingPages()
    @Parcelize data object ActionSaveMobile : SettingPages()
    @Parcelize data object ActionSaveAdsl : SettingPages()
    @Parcelize data object ActionSaveBill : SettingPages()
    @Parcelize data object ActionSaveObneto : SettingPages()
    @Parcelize data object ActionSavePhone : SettingPages()
}
