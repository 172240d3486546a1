/*
 * Backs the settings screen: it builds the visible list of setting items, applies appearance,
 * language and card options, and runs backup, restore and expiry-clearing jobs on the injected
 * dispatcher. Screens observe the page list and loading flag as state, and messages, errors,
 * favorites and clear/update signals as one-shot events. Appearance changes write to the shared
 * DesignConfig right away and then persist through OnBoardingUseCase in the background. Appearance
 * methods call each other: setDesignVersion triggers openAppearance, which may call showPages,
 * which may call openAppearance again with fromInit set to true.
 */
package ir.welvotra.android.apdashboard.presentation.setting

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import au.FavoriteUseCase
import au.OnBoardingUseCase
import au.SearchSettingsUseCase
import au.SettingsUseCase

import app.base.LanguageManager
import ay.StringResolver

import cu.BackupServiceProvider
import cu.CardExpirationProvider
import cu.HelpScreenProvider
import cu.UpdateCheckProvider

import d00.SyncManager

import dz.PreferenceStore

import ey.AppConfig

import ir.welvotra.android.apdashboard.data.local.setting.SettingPages
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelTheme
import ir.welvotra.android.apdashboard.domain.model.LookAndFeelVersion
import ir.welvotra.android.apdashboard.domain.model.ServiceData

import ju.ThemeLayoutSync

import ku.CardPreferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import l00.DesignConfig

import ot.StringResources

import ui.theme.ThemeController as ThemeManager

import uv.FetchResult

import xt.ServiceDataPayload
import xt.SettingItem

internal class SettingsViewModel(
    private val settingsUseCase: SettingsUseCase,
    private val searchSettingsUseCase: SearchSettingsUseCase,
    private val themeManager: ThemeManager,
    private val preference: PreferenceStore,
    private val favoriteUseCase: FavoriteUseCase,
    private val languageManager: LanguageManager,
    private val onBoarding: DesignConfig,
    private val appConfig: AppConfig,
    private val onBoardingUseCase: OnBoardingUseCase,
    private val syncManager: SyncManager,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holds a mutable list, so openAppearance and checkHasUpdate edit the current list in place,
     * while showPages and search replace it with a new list.
     */
    private val _pages = MutableStateFlow<MutableList<SettingItem>>(mutableListOf())
    val pages: StateFlow<MutableList<SettingItem>> = _pages
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * These event flows have no replay or buffer, so anything emitted while no collector is active
     * is dropped.
     */
    private val _message = MutableSharedFlow<String>()
    val messages: SharedFlow<String> = _message
    private val _errorMessages = MutableSharedFlow<String>()
    val errorMessages: SharedFlow<String> = _errorMessages
    private val _updateEvents = MutableSharedFlow<Unit>()
    val updateEvents: SharedFlow<Unit> = _updateEvents
    private val _clearEvents = MutableSharedFlow<Unit>()
    val clearEvents: SharedFlow<Unit> = _clearEvents

    private val _serviceData = MutableSharedFlow<List<ServiceData>>()
    val serviceDataFlow: SharedFlow<List<ServiceData>> = _serviceData

    /**
     * Only setDesignVersion sets this flag, and nothing in this class clears it.
     */
    private var needsRefresh = false

    val isRefreshing: Boolean
        get() = needsRefresh

    /**
     * A null page falls back to PageMain. Only the About and Appearance pages trigger follow-up
     * work; other pages just load their items for the current theme mode.
     */
    fun showPages(page: SettingPages?) {
        _pages.value = settingsUseCase.getSettings(
            page ?: SettingPages.PageMain,
            themeManager.getMode()
        ).toMutableList()
        when (page) {
            is SettingPages.PageAbout -> checkHasUpdate()
            is SettingPages.PageAppearance -> openAppearance(true)
        }
    }

    /**
     * With the V1 design, this removes the theme-mode, column-count and favorite-editing items
     * from the list already shown. Otherwise, if fromInit is false, it reloads the Appearance
     * page. That reload calls back here with fromInit true, so the cycle stops after one pass.
     */
    fun openAppearance(fromInit: Boolean = false) {
        if (LookAndFeelVersion.V1.name == onBoarding.designVersion) {
            _pages.value.removeAll {
                it.page == SettingPages.ActionChangeThemeMode
                        || it.page == SettingPages.ActionChangeColumnCount
                        || it.page == SettingPages.PageEditFavorite
            }
        } else if (!fromInit) showPages(SettingPages.PageAppearance)
    }

    fun loadFavoriteItems() {
        // Favorites are fetched with false as the argument. A success emits the payload's items, a
        // failure emits a generic error, and any other result emits nothing.
        viewModelScope.launch(dispatcher) {
            val ft = favoriteUseCase.fetchFavorites(false)
            if (ft is FetchResult.Success) {
                _serviceData.emit((ft.data as ServiceDataPayload).items)
            } else if (ft is FetchResult.Failure) {
                _errorMessages.emit(StringResolver.resolve(StringResources.ap_general_error_1002))
            }
        }
    }

    fun search(query: String) {
        _pages.value = searchSettingsUseCase.search(query, themeManager.getMode()).toMutableList()
    }

    fun setColumnCount(count: Int) {
        // The column is stored here and stored again by updateOnBoardingConfig, which also
        // persists it.
        onBoarding.column = count
        updateOnBoardingConfig(
            columnCount = onBoarding.column,
        )
    }

    fun setDesignVersion(designVersion: String) {
        // The version is set before applyNightMode so the mode is computed from the new version.
        // With V2, the saved column count and theme are also pushed to ThemeLayoutSync.
        onBoarding.designVersion = designVersion
        applyNightMode()
        updateOnBoardingConfig(
            designVersion = onBoarding.designVersion
        )
        needsRefresh = true
        // Called without fromInit. For V1 this drops the V1-only hidden items from the list shown;
        // for other versions it rebuilds the Appearance page.
        openAppearance()
        if (onBoarding.designVersion == LookAndFeelVersion.V2.name) {
            ThemeLayoutSync.sync(onBoarding.column, onBoarding.theme)
        }
    }

    fun setLanguage(context: Context?, language: String) {
        // Nothing happens if the context is null or the code is not among appConfig's languages.
        // On a match, a sync is started, the favorite cache is flagged for clearing, and the
        // merchant cache key is emptied.
        context?.let {
            val item = appConfig.languages(it).find { a -> a.code == language }
            item?.let { i ->
                languageManager.setLanguage(i.code)
                syncManager.sync()
                preference.putBoolean("shouldClearFavoriteCache", true)
                preference.putString("obneto_merchants", "")
            }
        }
    }

    fun setTheme(theme: String) {
        onBoarding.theme = theme
        updateOnBoardingConfig(
            theme = onBoarding.theme
        )
        // Runs after the config update so the mode uses the new theme; for example, DARK under V2
        // gives mode 1.
        applyNightMode()
    }

    fun setRotateQrEnabled(enabled: Boolean) {
        preference.putBoolean("rotate_qr_enabled_on_main_page_user", enabled)
        CardPreferences.update(enabled)
    }

    fun setRegisterCards(enabled: Boolean) {
        preference.putBoolean("register_cards", enabled)
        CardPreferences.update(enabled)
    }

    fun setSaveCardExpiration(enabled: Boolean) {
        // The two keys are always written as opposites, so enabling stores save true and remove
        // false. Only enabling calls CardPreferences.update.
        preference.putBoolean("save_card_expiration", enabled)
        preference.putBoolean("remove_cards_expiry", enabled.not())
        if (enabled) {
            CardPreferences.update(true)
        }
    }

    fun restoreData(context: Context): Job {
        return viewModelScope.launch(dispatcher) {
            _loading.value = true
            // Restore needs two steps: process must return true and then complete must return
            // true. A missing provider, or false from either step, emits the generic error.
            val validated =
                BackupServiceProvider.get()?.process(context) ?: false
            val complete = if (validated)
                BackupServiceProvider.get()?.complete(context)
            else false
            if (complete == true) _message.emit(StringResolver.resolve(StringResources.ap_settings_alert_restore_data_success_text))
            else _errorMessages.emit(StringResolver.resolve(StringResources.ap_general_error_1002))
            _loading.value = false
        }
    }

    /**
     * Only non-null arguments overwrite DesignConfig, and they do so at once, so getters see them
     * before the background save finishes. The null arguments are still passed to updateConfig.
     */
    fun updateOnBoardingConfig(
        designVersion: String? = null,
        theme: String? = null,
        columnCount: Int? = null
    ) {
        if (designVersion != null) {
            onBoarding.designVersion = designVersion
        }
        if (theme != null) {
            onBoarding.theme = theme
        }
        if (columnCount != null) {
            onBoarding.column = columnCount
        }

        viewModelScope.launch(dispatcher) {
            onBoardingUseCase.updateConfig(
                designVersion = designVersion,
                theme = theme,
                column = columnCount
            )
        }
    }

    /**
     * Reads only DesignConfig, so the design version and theme must be stored before this is
     * called.
     */
    fun applyNightMode() {
        // 1 for the V1 design or the dark theme, otherwise 0
        themeManager.setMode(
            if (onBoarding.designVersion != LookAndFeelVersion.V1.name
                && onBoarding.theme != LookAndFeelTheme.DARK.name
            ) 0 else 1
        )
    }

    fun backupData(context: Context): Job {
        return viewModelScope.launch(dispatcher) {
            _loading.value = true
            val validated =
                BackupServiceProvider.get()?.process(context) == true
            if (validated) _message.emit(StringResolver.resolve(StringResources.ap_settings_alert_backup_data_success_text))
            else _errorMessages.emit(StringResolver.resolve(StringResources.ap_general_error_1002))
            _loading.value = false
        }
    }

    fun clearExpirationCard(context: Context): Job {
        return viewModelScope.launch(dispatcher) {
            // This only runs when setSaveCardExpiration last turned saving off, which left
            // remove_cards_expiry set to true.
            if (!preference.getBoolean("remove_cards_expiry", false)) {
                return@launch
            }
            _loading.value = true
            // A missing provider, or a null result, turns the loading flag back off and stops with
            // no event.
            val size = CardExpirationProvider.get()?.clear(context) ?: run {
                _loading.value = false
                return@launch
            }
            _loading.value = false
            // The returned code selects the follow-up: 1 notifies CardPreferences, 2 emits a clear
            // event, and 3 emits an update event. Any other value does nothing more.
            when (size) {
                1 -> CardPreferences.onExpirationCleared()
                2 -> _clearEvents.emit(Unit)
                3 -> _updateEvents.emit(Unit)
            }
        }
    }

    fun showHelp(context: Context) {
        HelpScreenProvider.get()?.show(context)
    }

    fun clearMerchantCache() {
        preference.putString("obneto_merchants", "")
    }

    fun checkHasUpdate() {
        viewModelScope.launch(dispatcher) {
            // When an update exists, the PageUpdate item already in the list is relabeled in
            // place; if that item is not shown, nothing changes.
            if (UpdateCheckProvider.get().hasUpdate()) {
                _pages.value.find { it.page == SettingPages.PageUpdate }
                    ?.updateLabel(StringResources.ap_version_update_button)
            }
        }
    }

    fun getAboutText(): String =
        "${appConfig.version}${appConfig.buildNumber}".let {
            return@let "${StringResolver.resolve(StringResources.ap_general_version)} $it ${
                StringResolver.resolve(
                    StringResources.ap_new_settings_about_dist
                )
            } ${
                when (appConfig.storeId) {
                    50 -> StringResolver.resolve(StringResources.ap_new_settings_about_charkhoone)
                    31 -> StringResolver.resolve(StringResources.ap_new_settings_about_google)
                    32 -> StringResolver.resolve(StringResources.ap_new_settings_about_bazar)
                    33 -> StringResolver.resolve(StringResources.ap_new_settings_about_myket)
                    40 -> StringResolver.resolve(StringResources.ap_new_settings_about_huawei)
                    else -> StringResolver.resolve(StringResources.ap_new_settings_about_direct)
                }
            }"
        }

    fun getColumn(): Int {
        return onBoarding.column
    }

    fun getThemeVersion(): String {
        return onBoarding.designVersion
    }

    fun getCurrentLanguageName(): String {
        // Finds the entry whose code matches the current language and returns its name, or an
        // empty name when nothing matches.
        for (language in languageManager.getLanguages()) {
            if (language.code == languageManager.currentLanguage) {
                return language.name
            }
        }
        return ""
    }

    fun getThemeName(): String {
        return onBoarding.theme ?: LookAndFeelTheme.DARK.name
    }
}
