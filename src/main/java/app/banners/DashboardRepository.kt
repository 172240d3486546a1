/*
 * Supplies the dashboard's permission items, settings entries and drawer items, stores cached
 * banner rows, and keeps one string per language in preferences. Every list method builds new
 * objects on each call. Toggle items read their state at build time from SettingsStore,
 * FrequentlyInputListener, TokenPrompt and the biometric check. Banner rows go through an ORMLite
 * DAO that is opened lazily. isEmpty, setKey, getVersion and clear all use the preference key that
 * getPreferenceKeyByLanguage picks for the current language, so a language change moves all four
 * to the other key together.
 */
package app.banners

import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import app.base.LanguageManager
import app.base.LocalizedContextWrapper
import app.base.asString
import app.distribution.PermissionHelper
import app.frequently2.FrequentlyInputListener
import app.lifecycle.Logger2
import app.password.TokenPrompt
import app.resources5.StringResources
import app.settings.cells.DisplayCategoryOne
import app.settings.cells.DisplayCategoryThree
import app.settings.cells.DisplayCategoryTwo
import app.settings.cells.InfoCategoryOne
import app.settings.cells.InfoCategoryThree
import app.settings.cells.InfoCategoryTwo
import app.settings.cells.ProfileCategoryOne
import app.settings.cells.ProfileCategoryTwo
import app.settings.cells.SearchSuggestionCategory
import app.settings.cells.SecurityCategoryThree
import app.util2.removeZwnj
import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.stmt.PreparedQuery
import com.j256.ormlite.stmt.QueryBuilder
import di.module.AppDatabaseHelper
import di.module.SettingsStore
import dashboard.model.SettingEntry
import drawer.DrawerItem
import ir.welvotra.android.dashboard.data.local.entity.BannerCacheEntity
import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import ir.welvotra.android.dashboard.data.local.setting.AboutSettingItem
import ir.welvotra.android.dashboard.data.local.setting.AccountSettingItem
import ir.welvotra.android.dashboard.data.local.setting.AppearanceSettingItem
import ir.welvotra.android.dashboard.data.local.setting.BackupSettingItem
import ir.welvotra.android.dashboard.data.local.setting.BiosensorSettingItem
import ir.welvotra.android.dashboard.data.local.setting.CardManageSettingItem
import ir.welvotra.android.dashboard.data.local.setting.ChangeDesignSettingItem
import ir.welvotra.android.dashboard.data.local.setting.ChangeLanguageSettingItem
import ir.welvotra.android.dashboard.data.local.setting.ColumnCountSettingItem
import ir.welvotra.android.dashboard.data.local.setting.DigitalSignSettingItem
import ir.welvotra.android.dashboard.data.local.setting.DirectDebitSettingItem
import ir.welvotra.android.dashboard.data.local.setting.FinishRegisterSettingItem
import ir.welvotra.android.dashboard.data.local.setting.LogoutSettingItem
import ir.welvotra.android.dashboard.data.local.setting.PassengerManageSettingItem
import ir.welvotra.android.dashboard.data.local.setting.PasswordSettingItem
import ir.welvotra.android.dashboard.data.local.setting.PermissionSettingItem
import ir.welvotra.android.dashboard.data.local.setting.QrRotationSettingItem
import ir.welvotra.android.dashboard.data.local.setting.RestoreSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SaveBillSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SaveCardSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SaveExpirationSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SaveMobileSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SavePhoneSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SaveObnetoSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SecuritySettingItem
import ir.welvotra.android.dashboard.data.local.setting.ThemeModeSettingItem
import ir.welvotra.android.dashboard.data.local.setting.permission.CameraPermission
import ir.welvotra.android.dashboard.data.local.setting.permission.ContactPermission
import ir.welvotra.android.dashboard.data.local.setting.permission.LocationPermission
import ir.welvotra.android.dashboard.data.local.setting.permission.MicrophonePermission
import ir.welvotra.android.dashboard.data.local.setting.permission.NotificationPermission
import ir.welvotra.android.dashboard.data.local.setting.permission.StoragePermission
import ir.welvotra.android.dashboard.domain.model.PermissionItem
import ir.welvotra.android.frequently.FrequentlyInputType

class DashboardRepository(
    databaseHelper: AppDatabaseHelper,
    private val preference: SettingsStore,
    private val context: LocalizedContextWrapper,
    private val frequentlyInputActivationService: FrequentlyInputListener,
    private val passwordService: TokenPrompt,
    private val languageManager: LanguageManager
) : BannerDataSource {

    /**
     * The DAO is created on first access, so the database helper is only asked for it when
     * saveBanner or getBanner first reads .value.
     */
    private val bannerDao: Lazy<RuntimeExceptionDao<BannerCacheEntity, Any>> =
        lazy { databaseHelper.getRuntimeExceptionDao(BannerCacheEntity::class.java) }

    /**
     * Returns a localized string resource, not a stored value. The string written by setKey is
     * read back through getVersion.
     */
    override fun getKey(): String {
        return StringResources.default_favorite_service.asString()
    }

    /**
     * Builds one item per permission kind and sets isPermissionEnabled from a live check.
     * Notifications go through PermissionHelper.areNotificationsEnabled2, and the others go
     * through areAllGranted over their permissionIds. The result order is notification, camera,
     * contact, microphone, location, with storage appended last, so callers get five items on
     * Android 10 and above and six below it.
     */
    override fun getBanners(isMobile: Boolean): List<PermissionItem> {
        val notificationPermission: PermissionItem =
            NotificationPermission(isMobile).apply {
                isPermissionEnabled =
                    PermissionHelper.areNotificationsEnabled2(context)
            }
        val cameraPermission: PermissionItem =
            CameraPermission(isMobile).apply {
                isPermissionEnabled = permissionIds.areAllGranted()
            }
        val contactPermission =
            ContactPermission(isMobile).apply {
                isPermissionEnabled =
                    permissionIds.areAllGranted()
            }
        val microphonePermission =
            MicrophonePermission(isMobile).apply {
                isPermissionEnabled =
                    permissionIds.areAllGranted()
            }
        val storagePermission =
            StoragePermission(isMobile).apply {
                isPermissionEnabled =
                    permissionIds.areAllGranted()
            }

        val locationPermission =
            LocationPermission(isMobile).apply { isPermissionEnabled = permissionIds.areAllGranted() }

        // The list is mutable so the storage item can be appended after the SDK check below.
        val list: MutableList<PermissionItem> =
            mutableListOf(
                notificationPermission,
                cameraPermission,
                contactPermission,
                microphonePermission,
                locationPermission
            )

        // Storage permission is only requested on devices older than Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(storagePermission)
        }

        return list
    }

    /**
     * Maps each settings page to its entries in display order, with category objects placed
     * between the setting items. Any page not matched here yields an empty list.
     */
    override fun getBannersForPage(
        page: SettingPages,
        isMobile: Boolean
    ): List<SettingEntry> {
        return when (page) {
            SettingPages.PageMain -> {
                listOf(
                    AccountSettingItem(isMobile),
                    SecuritySettingItem(isMobile),
                    AppearanceSettingItem(isMobile),
                    AboutSettingItem(isMobile),
                    LogoutSettingItem()
                )
            }

            // A missing register_cards or save_card_expiration preference (getBoolean returning
            // null) defaults to true. The four save items take their state from
            // FrequentlyInputListener for BILL, MOBILE, PHONE and MERCHANT.
            SettingPages.PageAccount -> {
                listOf(
                    ProfileCategoryOne(),
                    FinishRegisterSettingItem(isMobile),
                    DigitalSignSettingItem(isMobile),
                    InfoCategoryTwo(),
                    CardManageSettingItem(isMobile),
                    SaveCardSettingItem(isMobile, preference.getBoolean("register_cards") ?: true),
                    SaveExpirationSettingItem(isMobile, preference.getBoolean("save_card_expiration")
                        ?: true),
                    InfoCategoryOne(),
                    SaveBillSettingItem(
                        isMobile,
                        frequentlyInputActivationService.isInputSelected(FrequentlyInputType.BILL)
                    ),
                    SaveMobileSettingItem(
                        isMobile,
                        frequentlyInputActivationService.isInputSelected(FrequentlyInputType.MOBILE)
                    ),
                    SavePhoneSettingItem(
                        isMobile,
                        frequentlyInputActivationService.isInputSelected(FrequentlyInputType.PHONE)
                    ),
                    SaveObnetoSettingItem(
                        isMobile,
                        frequentlyInputActivationService.isInputSelected(FrequentlyInputType.MERCHANT)
                    ),
                    PassengerManageSettingItem(isMobile),
                    InfoCategoryThree(),
                    BackupSettingItem(isMobile),
                    RestoreSettingItem(isMobile)
                )
            }

            // The biometric item is on only when the stored flag is true and strong biometrics can
            // authenticate at call time; see isBiometricLoginEnabled.
            SettingPages.PageSecurity -> {
                listOf(
                    SecurityCategoryThree(),
                    PasswordSettingItem(isMobile, passwordService.isTokenRequired()),
                    BiosensorSettingItem(isMobile, isBiometricLoginEnabled()),
                    ProfileCategoryTwo(),
                    PermissionSettingItem(isMobile),
                    DirectDebitSettingItem(isMobile)
                )
            }

            // isRotateQrEnabled writes preferences on its first call, so building this page can
            // change stored state.
            SettingPages.PageAppearance -> {
                listOf(
                    DisplayCategoryOne(),
                    ChangeLanguageSettingItem(isMobile),
                    DisplayCategoryTwo(),
                    ChangeDesignSettingItem(isMobile),
                    ColumnCountSettingItem(isMobile),
                    ThemeModeSettingItem(isMobile),
                    DisplayCategoryThree(),
                    QrRotationSettingItem(isMobile, isRotateQrEnabled()),
                )
            }

            // Reuses items that also appear on the account and security pages, each constructed
            // fresh with its state read at call time.
            SettingPages.PageSearchSuggestion -> {
                listOf(
                    SearchSuggestionCategory(),
                    CardManageSettingItem(isMobile),
                    PassengerManageSettingItem(isMobile),
                    BackupSettingItem(isMobile),
                    PasswordSettingItem(isMobile, passwordService.isTokenRequired()),
                    DirectDebitSettingItem(isMobile),
                    PermissionSettingItem(isMobile),
                )
            }

            else -> emptyList()
        }
    }

    /**
     * Searches 26 entries, which are all the non-category items from the pages above, and returns
     * matches in the order listed. An empty query matches every entry, because contains with an
     * empty string is always true.
     */
    override fun getBannersByName(
        query: String,
        isMobile: Boolean
    ): List<SettingEntry> {
        val accountSettingItem = AccountSettingItem(isMobile)
        val securitySettingItem = SecuritySettingItem(isMobile)
        val appearanceSettingItem = AppearanceSettingItem(isMobile)
        val aboutSettingItem = AboutSettingItem(isMobile)
        val logoutSettingItem = LogoutSettingItem()

        val finishRegisterSettingItem = FinishRegisterSettingItem(isMobile)
        val digitalSignSettingItem = DigitalSignSettingItem(isMobile)
        val passwordSettingItem = PasswordSettingItem(isMobile, passwordService.isTokenRequired())
        val biosensorSettingItem = BiosensorSettingItem(isMobile, isBiometricLoginEnabled())
        val directDebitSettingItem = DirectDebitSettingItem(isMobile)

        val saveMobileSettingItem =
            SaveMobileSettingItem(isMobile, frequentlyInputActivationService.isInputSelected(FrequentlyInputType.MOBILE))
        val saveBillSettingItem =
            SaveBillSettingItem(isMobile, frequentlyInputActivationService.isInputSelected(FrequentlyInputType.BILL))
        val saveObnetoSettingItem =
            SaveObnetoSettingItem(isMobile, frequentlyInputActivationService.isInputSelected(FrequentlyInputType.MERCHANT))
        val savePhoneSettingItem =
            SavePhoneSettingItem(isMobile, frequentlyInputActivationService.isInputSelected(FrequentlyInputType.PHONE))
        val passengerManageSettingItem = PassengerManageSettingItem(isMobile)
        val saveCardSettingItem =
            SaveCardSettingItem(isMobile, preference.getBoolean("register_cards") ?: true)
        val saveExpirationSettingItem = SaveExpirationSettingItem(isMobile,
            preference.getBoolean("save_card_expiration") ?: true
        )
        val cardManageSettingItem = CardManageSettingItem(isMobile)

        val backupSettingItem = BackupSettingItem(isMobile)
        val restoreSettingItem = RestoreSettingItem(isMobile)

        val changeLanguageSettingItem = ChangeLanguageSettingItem(isMobile)
        val changeDesignSettingItem = ChangeDesignSettingItem(isMobile)
        val columnCountSettingItem = ColumnCountSettingItem(isMobile)
        val themeModeSettingItem = ThemeModeSettingItem(isMobile)
        // This calls isRotateQrEnabled, so a search can also flip the first-use QR flags.
        val qrRotationSettingItem = QrRotationSettingItem(isMobile, isRotateQrEnabled())
        val permissionSettingItem = PermissionSettingItem(isMobile)

        val listOf: List<SettingEntry> =
            listOf(
                accountSettingItem,
                securitySettingItem,
                appearanceSettingItem,
                aboutSettingItem,
                logoutSettingItem,
                finishRegisterSettingItem,
                digitalSignSettingItem,
                passwordSettingItem,
                biosensorSettingItem,
                directDebitSettingItem,
                saveMobileSettingItem,
                saveBillSettingItem,
                saveObnetoSettingItem,
                savePhoneSettingItem,
                passengerManageSettingItem,
                saveCardSettingItem,
                saveExpirationSettingItem,
                cardManageSettingItem,
                backupSettingItem,
                restoreSettingItem,
                changeLanguageSettingItem,
                changeDesignSettingItem,
                columnCountSettingItem,
                themeModeSettingItem,
                qrRotationSettingItem,
                permissionSettingItem
            )

        // An entry matches on its title, its positive selected value's text or any comma-separated keyword
        return listOf.filter { settingEntry ->
            settingEntry.value.asString().removeZwnj()
                .contains(query, true) ||
                    settingEntry.selectedValue?.run {
                        // A selectedValue of zero or less carries no text and never matches.
                        // Like the title and keyword checks, this comparison ignores
                        // case.
                        if (this > 0) asString().removeZwnj()
                            .contains(query, true) else null
                    } == true ||
                    settingEntry.description?.split(",")
                        ?.any {
                            // Keywords are neither trimmed nor passed through removeZwnj. With a
                            // description of "a, b", the second keyword is " b", and a query of
                            // "b" still matches it because contains looks inside the string.
                            it.contains(
                                query,
                                true
                            )
                        } == true
        }
            .map {
                // Each matching entry is changed in place: its selectedValue is overwritten with
                // its icon. The returned objects therefore no longer carry the selected value they
                // were built with.
                it.apply {
                    selectedValue = it.icon

                }
            }
    }


    /**
     * Returns drawer items in a fixed order. The flag is only forwarded to each item's
     * constructor.
     */
    override fun getActiveBanners(mobileNumber: Boolean): List<DrawerItem> {
        return listOf(
            DrawerItem.ClubItem(mobileNumber),
            DrawerItem.TransactionsItem(mobileNumber),
            DrawerItem.InboxItem(mobileNumber),
            DrawerItem.SettingsItem(mobileNumber),
            DrawerItem.ColumnModeItem(mobileNumber),
            DrawerItem.InviteItem(mobileNumber),
            DrawerItem.AboutItem(mobileNumber)
        )
    }

    /**
     * Deletes any rows whose id column equals the entity's id, then writes the entity, so the new
     * row replaces earlier ones with that id. The two steps have separate try blocks, so a failed
     * delete is logged and the write is still attempted. No exception reaches the caller.
     */
    override fun saveBanner(cacheEntity: BannerCacheEntity) {
        try {
            val deleteBuilder = bannerDao.value.deleteBuilder()
            deleteBuilder.where().eq("id", cacheEntity.id)
            bannerDao.value.delete(deleteBuilder.prepare())
        } catch (e: Exception) {
            Logger2.logException(e)
        }

        try {
            bannerDao.value.createOrUpdate(cacheEntity)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Returns the first row whose id column equals id. It returns null when no row matches or the
     * query throws, and unlike saveBanner, these failures are not logged.
     */
    override fun getBanner(id: Int): BannerCacheEntity? {
        try {
            val queryBuilder: QueryBuilder<BannerCacheEntity, Any> =
                bannerDao.value.queryBuilder()
            queryBuilder.where().eq("id", id)
            val preparedQuery: PreparedQuery<BannerCacheEntity> =
                queryBuilder.prepare()
            val list: List<BannerCacheEntity> = bannerDao.value.query(preparedQuery)
            return list.firstOrNull()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * This is a member extension so it can use the repository's context. An empty list returns
     * true. Otherwise the loop stops at the first id that PermissionHelper reports as not granted;
     * for example, with ids [A, B] where only B is denied, both are checked and the result is
     * false.
     */
    fun List<Int>.areAllGranted(): Boolean {
        for (i in this) {
            if (!PermissionHelper.hasPermission(context, i)) {
                return false
            }
        }
        return true
    }

    /**
     * True when the current language's string was never stored (the default "" applies) or holds
     * only whitespace.
     */
    override fun isEmpty(): Boolean {
        return preference.getString(getPreferenceKeyByLanguage(languageManager.currentLanguage), "").isBlank()
    }

    /**
     * Writes under the current language's key only. After a language change, isEmpty, getVersion
     * and clear look at the other key.
     */
    override fun setKey(servicesString: String) {
        preference.putString2(getPreferenceKeyByLanguage(languageManager.currentLanguage), servicesString)
    }

    /**
     * Returns the raw string stored for the current language, or the default "" if nothing was
     * stored.
     */
    override fun getVersion(): String {
        return preference.getString(getPreferenceKeyByLanguage(languageManager.currentLanguage), "")
    }


    /**
     * Removes only the current language's entry and leaves the other language's string in place.
     */
    override fun clear() {
        preference.remove(getPreferenceKeyByLanguage(languageManager.currentLanguage))
    }




    /**
     * Only BIOMETRIC_STRONG is checked. Any other canAuthenticate result, such as no hardware or
     * nothing enrolled, counts as unavailable.
     */
    fun isBiometricAvailable(): Boolean {
        return BiometricManager.from(context)
            .canAuthenticate(Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
    }


    /**
     * Both conditions must hold. A missing preference (null) counts as off, and a stored true
     * still yields false when strong biometrics are unavailable at call time.
     */
    fun isBiometricLoginEnabled(): Boolean {
        return preference.getBoolean(
            "key_password_use_biometric"
        ) == true && isBiometricAvailable()
    }

    // On first use both flags are reset, so QR rotation starts disabled
    fun isRotateQrEnabled(): Boolean {
        // The first-time flag defaults to true when absent, which triggers the reset branch. On
        // later calls, the user flag is read and returns whatever was last stored, which is false
        // after the reset. Its true default only applies if that key was never written.
        return if (preference.getBoolean(
                "rotate_qr_enabled_on_main_page_user_first_time",
                true
            )
        ) {
            preference.putBoolean2(
                "rotate_qr_enabled_on_main_page_user_first_time",
                false
            )
            preference.putBoolean2(
                "rotate_qr_enabled_on_main_page_user",
                false
            )
            false
        } else {
            preference.getBoolean(
                "rotate_qr_enabled_on_main_page_user",
                true
            )
        }
    }

    /**
     * Only "en" gets its own key. Every other language code shares favorite_services_fa.
     */
    fun getPreferenceKeyByLanguage(language: String): String {
        return when (language) {
            "en" -> "favorite_services_en"
            else -> "favorite_services_fa"
        }
    }
}
