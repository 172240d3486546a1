package settings

import android.app.Activity
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup2.DataSource2
import app.base.LanguageManager
import app.config5.ConfigStore
import app.dashboard3.DashboardDataSource
import app.frequently2.FrequentlyInputListener
import app.lifecycle2.ApiResult
import app.password.TokenPrompt
import dashboard.model.SettingEntry
import di.module.SettingsStore
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.dashboard.data.local.setting.BiosensorSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import ir.welvotra.android.frequently.FrequentlyInputType
import com.dorlerio.aspardproject.app.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * One settings page: its rows (from the dashboard repository's settings lists, or its search) and
 * the settings they show and change, kept in the app's preferences, appearance config, language,
 * frequently-used inputs and card store.
 */
class SettingPagesViewModel(
    private val context: Context,
    startPage: SettingPages,
    private val repository: DashboardDataSource,
    private val preference: SettingsStore,
    private val languageManager: LanguageManager,
    private val themeManager: ui.theme.ThemeController,
    private val appearance: ConfigStore,
    private val frequentlyInput: FrequentlyInputListener,
    private val passwordService: TokenPrompt,
    private val cardDao: CardDao,
    private val backupRestore: DataSource2,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val items = MutableStateFlow<List<SettingEntry>>(emptyList())
    val settingItems: StateFlow<List<SettingEntry>> = items

    private val page = MutableStateFlow(startPage)
    val currentPage: StateFlow<SettingPages> = page

    val passwordSwitchStatus = MutableStateFlow<Boolean?>(null)
    val cardSaved = MutableStateFlow<Boolean?>(null)
    val biometricSwitchState = MutableStateFlow(isBiometricSwitchOn())
    val lockTransactionState = MutableStateFlow<Boolean?>(null)
    val expirationClearCanceled = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val recreateEvent: SharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)

    /** The about row's line: the installed version. */
    val aboutText: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    private var itemInsertedListener: ((Int) -> Unit)? = null

    init {
        navigate(startPage)
    }

    /** The current language's name as the language dialog lists it (Persian first, then English). */
    fun language(): String {
        val index = languageManager.getLanguages().indexOfFirst { it.language == languageManager.currentLanguage }
        return context.getString(
            if (index == 0) R.string.ap_new_settings_cell_lang_dialog_item_persian
            else R.string.ap_new_settings_cell_lang_dialog_item_english
        )
    }

    fun columnCount(): Int = appearance.current().column

    fun theme(): String = if (themeManager.isDarkTheme) ThemeMode.Dark.value else ThemeMode.Light.value

    fun designVersion(): String? = appearance.current().version.value

    /**
     * Shows a page's rows. The biometric row stays only while a password is set and the device
     * can use strong biometrics (as the search results do).
     */
    fun navigate(target: SettingPages) {
        page.value = target
        passwordSwitchStatus.value = isPasswordSet()
        items.value = repository.getSettings(target, themeManager.isHighContrast).filterIsInstance<SettingEntry>()
            .filterNot { it.firstPages == SettingPages.ActionActiveBiosensor && !canShowBiometric() }
            .toMutableList()
    }

    fun search(query: String) {
        items.value = repository.getWidgetsByGroup(query, themeManager.isHighContrast).filterIsInstance<SettingEntry>()
            .filterNot { it.firstPages == SettingPages.ActionActiveBiosensor && !canShowBiometric() }
            .toMutableList()
    }

    fun onBackPressed() {
        itemInsertedListener = null
    }

    fun isPasswordSet(): Boolean = passwordService.isTokenRequired

    fun biometricState(): Int =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

    fun canEnableBiometric(): Boolean = biometricState() == BiometricManager.BIOMETRIC_SUCCESS

    fun isBiometricEnabled(): Boolean = preference.getBoolean("key_password_use_biometric") ?: false

    fun isBiometricSwitchOn(): Boolean = isBiometricEnabled() && canEnableBiometric()

    fun setBiometricEnabled(enabled: Boolean) {
        preference.putBoolean2("key_password_use_biometric", enabled)
        biometricSwitchState.value = enabled
    }

    fun enableBiometric(password: String) {
        preference.observeChanges()?.putString("password_for_biometric", password)
    }

    /**
     * Once a password is set the security page gains its biometric row, below the password row;
     * the listener hears where it went in.
     */
    fun setOnItemInsertedListener(listener: (Int) -> Unit) {
        itemInsertedListener = listener
        val current = items.value as? MutableList<SettingEntry> ?: return
        if (page.value != SettingPages.PageSecurity || !canShowBiometric() ||
            current.any { it.firstPages == SettingPages.ActionActiveBiosensor }
        ) return
        val passwordIndex = current.indexOfFirst { it.firstPages == SettingPages.PagePassword }
        if (passwordIndex == -1) return
        current.add(passwordIndex + 1, BiosensorSettingItem(themeManager.isHighContrast, isBiometricSwitchOn()))
        listener(passwordIndex + 1)
    }

    fun setLockTransaction(activity: Activity, enabled: Boolean) {
        preference.putBoolean2("is_locked_transaction_list", enabled)
        lockTransactionState.value = enabled
    }

    fun setFrequentlyInputSaved(type: FrequentlyInputType, saved: Boolean) {
        frequentlyInput.setInputSelected(type, saved)
    }

    fun setCardSaved(saved: Boolean) {
        preference.putBoolean2("register_cards", saved)
        cardSaved.value = saved
    }

    fun setQrRotation(enabled: Boolean) {
        preference.putBoolean2("rotate_qr_enabled_on_main_page_user", enabled)
    }

    /** Turning the saving of expiry dates off marks the stored ones for removal. */
    fun setExpirationEnabled(enabled: Boolean) {
        preference.putBoolean2("save_card_expiration", enabled)
        preference.putBoolean2("remove_cards_expiry", !enabled)
    }

    fun clearExpirationDate() {
        viewModelScope.launch(dispatcher) { cardDao.setExpirySaved(false) }
    }

    fun clearMerchantCache() {
        preference.putString2("obneto_merchants", "")
    }

    fun backupData() {
        viewModelScope.launch(dispatcher) { backupRestore.fetchData() }
    }

    /** A restore that succeeded changes the settings, so the screen is made again. */
    fun restoreData() {
        viewModelScope.launch(dispatcher) {
            if (backupRestore.refreshData() is ApiResult.Success<*>) (recreateEvent as MutableSharedFlow).emit(Unit)
        }
    }

    // The appearance is saved before the caller recreates the screen that reads it.
    fun setColumnCount(count: Int) = runBlocking(dispatcher) { appearance.update(null, null, count, null, null) }

    fun setDarkTheme(dark: Boolean) = runBlocking(dispatcher) {
        appearance.update(null, if (dark) ThemeMode.Dark else ThemeMode.Light, null, null, null)
    }

    fun setDesignVersion(version: String) = runBlocking(dispatcher) {
        appearance.update(if (version == ApiVersion.Version2.value) ApiVersion.Version2 else ApiVersion.Version1, null, null, null, null)
    }

    private fun canShowBiometric(): Boolean {
        val status = biometricState()
        return isPasswordSet() &&
            (status == BiometricManager.BIOMETRIC_SUCCESS || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
    }
}
