/*
 * Builds and filters the settings screen's list of items and applies the user's settings choices:
 * appearance, language, biometrics, card options, backup and restore. loadSettingsPage and
 * searchSettings put a fresh list into pages, and the filter methods then remove items in place
 * when a design version, feature flag, password or biometric check rules them out. Appearance
 * changes go to designConfig at once, and onBoardingUseCase saves them on the injected dispatcher.
 * The callback-based password and biometric prompts are turned into suspend calls. backupData,
 * restoreData and removeCardExpiry report through inProgress, the message flows and the dialog and
 * alert states.
 */
package ir.welvotra.android.dashboard.presentation.setting

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bn.SettingItem
import dg.ProfileBackupManager
import en.OnBoardingUseCase
import en.SearchSettingsUseCase
import en.SettingsUseCase
import eq.FrequentlyInputActivationService
import gi.FeaturesFlagService
import hl.SyncManager
import hn.HelpScreenProvider
import ir.welvotra.android.analytics.model.AnalyticGeneralActivationResult
import ir.welvotra.android.analytics.model.AnalyticMethod
import ir.welvotra.android.appayment.card.CardActionListener
import ir.welvotra.android.appayment.card.CardManager
import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName
import ir.welvotra.android.core.ui.design.LookAndFeelTheme
import ir.welvotra.android.core.ui.design.LookAndFeelVersion
import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.password.service.TokenType
import nn.AnalyticsTracker
import app.resources3.StringResourceIds as ApGeneralStrings
import pl.OnBoardingPreferences
import pm.ActivationTracker
import app.base.LanguageManager
import qi.StringProvider
import qn.CardEventTracker
import qt.PasswordGate
import result.Result2
import sm.PasswordPageItem
import sm.SettingsHeader
import ti.AppConfig
import app.lifecycle3.OneShotEvent as Event
import xl.ThemeManager
import di.module.SettingsStore as PreferenceStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SettingsViewModel(
    private val themeManager: ThemeManager,
    private val designConfig: OnBoardingPreferences,
    private val context: Context,
    private val settingsUseCase: SettingsUseCase,
    private val searchSettingsUseCase: SearchSettingsUseCase,
    private val preference: PreferenceStore,
    private val languageManager: LanguageManager,
    private var appConfig: AppConfig,
    private val onBoardingUseCase: OnBoardingUseCase,
    private val syncManager: SyncManager,
    private val cardManager: CardManager,
    private val featuresFlagService: FeaturesFlagService,
    private val dispatcher: CoroutineDispatcher,
    private val frequentlyInputActivationService: FrequentlyInputActivationService,
    private val passwordService: PasswordGate,
) : ViewModel() {

    /**
     * Holds a mutable list, so the filter methods remove items from the current list without
     * assigning a new value.
     */
    private val mutablePages = MutableStateFlow<MutableList<SettingItem>>(mutableListOf())
    val pages: StateFlow<MutableList<SettingItem>> = mutablePages

    private val mutableInProgress = MutableStateFlow<Boolean>(false)
    val inProgress: StateFlow<Boolean> = mutableInProgress

    private val mutableSuccessMessages = MutableSharedFlow<String>()
    val successMessages: SharedFlow<String> = mutableSuccessMessages

    private val mutableErrorMessages = MutableSharedFlow<String>()
    val errorMessages: SharedFlow<String> = mutableErrorMessages

    /**
     * Set to Event(true) only by the onDialog callback in removeCardExpiry; it starts as
     * Event(false).
     */
    private val mutableDialogState = MutableStateFlow<Event<Boolean>>(Event(false))
    val dialogState: StateFlow<Event<Boolean>> = mutableDialogState

    private val mutableAlertState = MutableStateFlow<Event<Boolean>>(Event(false))
    val alertState: StateFlow<Event<Boolean>> = mutableAlertState

    /**
     * The callback in setBiometricEnabled first sets this to false, then sets it to true only when
     * the password check fails.
     */
    private val mutableBiometricState = MutableStateFlow(false)
    val biometricState = mutableBiometricState.asStateFlow()

    /**
     * Set to true by changeDesignVersion and never reset in this class, so it stays true after the
     * first design change.
     */
    var designChanged = false
        private set

    /**
     * Turns the password listener into a Boolean result: success resumes with true and an error
     * resumes with false. The isActive check stops a second callback, or one that arrives after
     * cancellation, from resuming the continuation again, which would throw.
     */
    private class PasswordAuthCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : ProfileBackupManager.BackupListener {
        override fun onSuccess() {
            if (!continuation.isCancelled && continuation.isActive) {
                continuation.resume(true)
            }
        }

        override fun onError(string: String?) {
            if (!continuation.isCancelled && continuation.isActive) {
                continuation.resume(false)
            }
        }

        /**
         * Leaves the continuation untouched, so the suspended caller is not resumed from here.
         */
        override fun onCancel() {
        }
    }

    /**
     * Suspends until the password prompt reports success or error, using a new
     * ProfileBackupManager for each call.
     */
    suspend fun awaitPasswordAuth(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val backupManager = ProfileBackupManager(context, true)
            backupManager.requestPassword(PasswordAuthCallback(continuation))
        }
    }

    fun getThemeName(): String {
        // Falls back to the DARK theme name when no theme name has been stored.
        return designConfig.themeName() ?: LookAndFeelTheme.DARK.name
    }

    fun getDesignVersion(): String? {
        return designConfig.designVersion()
    }

    fun getColumnCount(): Int {
        return designConfig.columnCount()
    }

    fun hasPassword(): Boolean = passwordService.hasPassword

    /**
     * A null page loads PageMain, but the when below then takes the else branch, so the main page
     * is not filtered. The list must be assigned before the filters run, because they remove items
     * from whatever list is current.
     */
    fun loadSettingsPage(page: SettingPages?) {
        mutablePages.value =
            settingsUseCase.pagesFor(
                page ?: SettingPages.PageMain, themeManager.designVersion()
            ).toMutableList()

        when (page) {
            is SettingPages.PageAppearance -> {
                filterAppearancePages()
            }

            is SettingPages.PageAccount -> {
                // Launches its own coroutine, so the digital sign item is removed after this
                // method returns.
                removeDigitalSignIfDisabled()
            }

            is SettingPages.PageSecurity -> {
                removeBiometricPageIfDisabled()
            }

            else -> {}
        }
    }

    /**
     * Builds "<version label> <version><build suffix> <distributor label> <distributor text>".
     * Each distributor code listed below picks its own about text, and any other code uses the
     * direct text.
     */
    fun getAboutText(): String {
        var flavorField = appConfig.version + appConfig.buildSuffix()

        // Distributor codes reported by the app config
        val dist = when (appConfig.distributor()) {
            40 -> StringProvider.getString(ApGeneralStrings.ap_new_settings_about_huawei)
            50 -> StringProvider.getString(ApGeneralStrings.ap_new_settings_about_charkhoone)
            31 -> StringProvider.getString(ApGeneralStrings.ap_new_settings_about_google)
            32 -> StringProvider.getString(ApGeneralStrings.ap_new_settings_about_bazar)
            33 -> StringProvider.getString(ApGeneralStrings.ap_new_settings_about_myket)
            else -> StringProvider.getString(ApGeneralStrings.ap_new_settings_about_direct)
        }

        return StringProvider.getString(ApGeneralStrings.ap_general_version) + " " + flavorField + " " + StringProvider.getString(
            ApGeneralStrings.ap_new_settings_about_dist
        ) + " " + dist
    }

    /**
     * On design V1, removes the theme mode, column count and edit favorite items. The design
     * action item is kept only when isDesignActionVisible() returns false; true or null both
     * remove it.
     */
    fun filterAppearancePages() {
        if (LookAndFeelVersion.V1.name == designConfig.designVersion()) {
            mutablePages.value.removeAll(ThemeActionFilter)
        }
        designConfig.isDesignActionVisible()?.let {
            if (it) {
                mutablePages.value.removeAll(DesignActionFilter)
            }
        } ?: kotlin.run {
            mutablePages.value.removeAll(DesignActionFilter)
        }
    }

    /**
     * Mirrors PasswordAuthCallback for the biometric prompt: success gives true and an error gives
     * false, each only while the continuation is still active.
     */
    private class BiometricAuthCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : ProfileBackupManager.BiometricListener {

        override fun onSuccess() {
            if (!continuation.isCancelled && continuation.isActive) {
                continuation.resume(true)
            }
        }

        override fun onError(errorMessage: String) {
            if (!continuation.isCancelled && continuation.isActive) {
                continuation.resume(false)
            }
        }

        override fun onCancel() {
        }

    }

    /**
     * Suspends until the biometric prompt reports success or error. backupData and restoreData
     * both wait on this before doing anything else.
     */
    suspend fun awaitBiometricAuth(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val pageItem = ProfileBackupManager(context, true)
            pageItem.requestBiometric(BiometricAuthCallback(continuation))
        }
    }

    /**
     * Checks the password token on the dispatcher before changing the lock setting. A token is
     * requested only when disabling (isEnabled false).
     */
    fun setBiometricEnabled(
        activity: FragmentActivity,
        isEnabled: Boolean
    ) {

        viewModelScope.launch(dispatcher) {
            passwordService.verify(
                activity = activity,
                tokenType = TokenType.PASSWORD,
                shouldRequestToken = isEnabled.not()
            ) { result ->
                mutableBiometricState.value = false
                // Success saves the lock flag and tracks ACTIVE or INACTIVE. Failure raises
                // biometricState. Any other result leaves biometricState false.
                when (result) {
                    is Result2.Failure -> {
                        mutableBiometricState.value = true
                    }

                    is Result2.Success -> {
                        setTransactionListLocked(isEnabled)
                        ActivationTracker.track(if (isEnabled) AnalyticGeneralActivationResult.ACTIVE else AnalyticGeneralActivationResult.INACTIVE)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Replaces pages with the search results after dropping items the current setup rules out.
     * These are the V1-only removals, the digital sign page when its flag lookup returns null, the
     * biosensor action without biometric support or a password, and the design action unless
     * isDesignActionVisible() is false. Unlike loadSettingsPage, this assigns a new list.
     */
    fun searchSettings(query: String) {
        viewModelScope.launch {
            val page = searchSettingsUseCase.search(query, themeManager.designVersion())
            val searchResult = page.filterNot { settingItem ->
                val themeCondition =
                    (settingItem.page() == SettingPages.ActionChangeThemeMode || settingItem.page() == SettingPages.ActionChangeColumnCount || settingItem.page() == SettingPages.PageEditFavorite)
                            && designConfig.designVersion() == LookAndFeelVersion.V1.name
                val digitalSignCondition =
                    settingItem.page() == SettingPages.PageDigitalSign && featuresFlagService.isEnabled(
                        FeaturesName.DIGITAL_SIGNATURE
                    ) == null

                val biometricCondition =
                    settingItem.page() == SettingPages.ActionActiveBiosensor && (!canUseBiometric() || !passwordService.hasPassword)
                val selectDesignCondition =
                    (settingItem.page() == SettingPages.ActionChangeDesign) && (
                        designConfig.isDesignActionVisible() == null || designConfig.isDesignActionVisible() == true
                    )
                themeCondition || digitalSignCondition || biometricCondition || selectDesignCondition
            }.toMutableList()

            mutablePages.value = searchResult
        }
    }

    /**
     * Saves the value read back from designConfig, not the argument itself.
     */
    fun setColumnCount(columnCount: Int) {
        designConfig.setColumnCount(columnCount)
        saveSettings(columnCount = designConfig.columnCount())
    }

    /**
     * The order matters: the new version must be stored before updateThemeMode reads it and before
     * the appearance page is reloaded and filtered for it. Analytics are sent only when the new
     * version is V2.
     */
    fun changeDesignVersion(designVersion: String) {
        designConfig.setDesignVersion(designVersion)
        updateThemeMode()

        saveSettings(
            designVersion = designConfig.designVersion()
        )
        designChanged = true
        loadSettingsPage(SettingPages.PageAppearance)

        if (designConfig.designVersion() == LookAndFeelVersion.V2.name)
            AnalyticsTracker.track(
                method = AnalyticMethod.SETTING,
                columnCount = designConfig.columnCount(),
                theme = designConfig.themeName()
            )
    }

    /**
     * Does nothing when no known language has this code. On a match it sets the language, starts a
     * sync, sets the shouldClearFavoriteCache flag and overwrites the stored obneto_merchants
     * value.
     */
    fun selectLanguage(language: String) {
        languageManager.languages().find { it.code() == language }?.let {
            languageManager.setLanguage(it.code())
            syncManager.sync()
            preference.putBoolean("shouldClearFavoriteCache", true)
            preference.putString("obneto_merchants", "")
        }
    }

    /**
     * Returns an empty name when the selected code matches none of the available languages.
     */
    fun getSelectedLanguageName(): String {
        return languageManager.languages()
            .firstOrNull { language -> language.code() == languageManager.selectedLanguageCode() }
            ?.name() ?: ""
    }

    /**
     * Stores the theme before updateThemeMode, which reads it to pick the mode.
     */
    fun changeTheme(theme: String) {
        designConfig.setThemeName(theme)
        saveSettings(
            themeName = designConfig.themeName()
        )
        updateThemeMode()
    }

    /**
     * Adds the password item only on a page whose first item equals SettingsHeader() and that does
     * not already contain the item. It goes right after the PagePassword item. For example, with
     * PagePassword at index 3 the item is inserted at 4 and onAddItem(4) is called. Nothing
     * happens when biometrics are unusable, the list is empty or there is no PagePassword item.
     */
    fun addFavoritePage(onAddItem: (favoriteIndex: Int) -> Unit) {
        viewModelScope.launch {
            if (canUseBiometric().not()) {
                return@launch
            }
            val pageItem = PasswordPageItem(
                themeManager.designVersion(), isBiometricReady()
            )
            if (mutablePages.value.isEmpty()) return@launch
            val containsHeader = mutablePages.value.contains(pageItem)
            val isNotHeaderItem = mutablePages.value.first() != SettingsHeader()
            if (containsHeader || isNotHeaderItem) return@launch

            val passwordItemIndex =
                mutablePages.value.indexOfFirst { it.page() == SettingPages.PagePassword }
            if (passwordItemIndex != -1) {
                mutablePages.value.add(passwordItemIndex + 1, pageItem)
                onAddItem(passwordItemIndex + 1)
            }
        }
    }

    /**
     * True only for BIOMETRIC_ERROR_NONE_ENROLLED, meaning the device supports strong biometrics
     * but has nothing enrolled.
     */
    fun isBiometricNotEnrolled(): Boolean {
        val biometricManager = BiometricManager.from(context)
        return when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                // No biometric credentials enrolled
                true
            }

            else -> false
        }
    }

    /**
     * Requires both the stored opt-in flag and an enrolled strong biometric.
     */
    fun isBiometricReady() = isBiometricUsed() && hasBiometricEnrolled()

    fun isBiometricUsed(): Boolean {
        return preference.getBoolean("key_password_use_biometric") ?: false
    }

    /**
     * True when strong biometrics are usable now or only lack enrollment. Every other
     * canAuthenticate status, such as missing or unavailable hardware, gives false.
     */
    fun canUseBiometric(): Boolean {
        return hasBiometricEnrolled() || isBiometricNotEnrolled()
    }

    /**
     * True only for BIOMETRIC_SUCCESS from canAuthenticate with BIOMETRIC_STRONG.
     */
    fun hasBiometricEnrolled(): Boolean {
        val biometricManager = BiometricManager.from(context)
        return when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // Biometric authentication is available
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Returns the raw canAuthenticate status for the caller to interpret.
     */
    fun getBiometricEnrolmentStatus(): Int {
        val biometricManager = BiometricManager.from(context)
        return biometricManager.canAuthenticate(BIOMETRIC_STRONG)
    }

    fun setBiometricUsed(isBiometricUsed: Boolean) {
        preference.putBoolean("key_password_use_biometric", isBiometricUsed)
    }

    fun setTransactionListLocked(shouldLock: Boolean) {
        preference.putBoolean("is_locked_transaction_list", shouldLock)
    }

    fun setBiometricPassword(password: String) {
        // Writes nothing when observeChanges() returns null, because of the safe call.
        preference.observeChanges()?.putString("password_for_biometric", password)
    }

    fun setRotateQrEnabled(isActive: Boolean) {
        preference.putBoolean(
            "rotate_qr_enabled_on_main_page_user", isActive
        )
        CardEventTracker.updateState(isActive)
    }

    fun setRegisterCards(isActive: Boolean) {
        preference.putBoolean("register_cards", isActive)
        CardEventTracker.updateState(isActive)
    }

    /**
     * Stores "remove_cards_expiry" as the opposite of the save flag, and removeCardExpiry reads
     * it. Turning the option off does not update the event tracker.
     */
    fun setSaveCardExpiration(isActive: Boolean) {
        preference.putBoolean("save_card_expiration", isActive)
        preference.putBoolean("remove_cards_expiry", isActive.not())
        if (isActive) {
            CardEventTracker.updateState(true)
        }
    }

    fun setFrequentlyInputActive(inputType: FrequentlyInputType, isActive: Boolean) {
        frequentlyInputActivationService.setActive(inputType, isActive)
        CardEventTracker.updateState(isActive)
    }

    /**
     * Each non-null argument is stored in designConfig right away. All three arguments, including
     * the nulls, are then passed to onBoardingUseCase.save in the background.
     */
    fun saveSettings(
        designVersion: String? = null, themeName: String? = null, columnCount: Int? = null
    ) {
        designVersion?.let {
            designConfig.setDesignVersion(it)
        }
        themeName?.let {
            designConfig.setThemeName(it)
        }
        columnCount?.let {
            designConfig.setColumnCount(it)
        }
        viewModelScope.launch(dispatcher) {
            onBoardingUseCase.save(
                designVersion,
                themeName,
                columnCount = columnCount
            )
        }
    }

    /**
     * Passes 1 when the design is V1 or the theme is DARK, and 0 otherwise. For example, V2 with a
     * theme other than DARK gives 0.
     */
    fun updateThemeMode() {
        themeManager.setThemeMode(
            when (designConfig.designVersion() == LookAndFeelVersion.V1.name || designConfig.themeName() == LookAndFeelTheme.DARK.name) {
                true -> {
                    1
                }

                false -> 0
            }
        )
    }

    /**
     * Sets inProgress for the whole operation. A result message is sent only if inProgress is
     * still true when authentication returns, so calling resetInProgress in the meantime
     * suppresses the message.
     */
    fun backupData(): Job {
        return viewModelScope.launch(dispatcher) {
            mutableInProgress.value = true
            val result = awaitBiometricAuth()
            if (result) {
                if (mutableInProgress.value)
                    mutableSuccessMessages.emit(
                        StringProvider.getString(
                            ApGeneralStrings.ap_new_settings_alert_backup_data_success_text
                        )
                    )
            } else {
                if (mutableInProgress.value)
                    mutableErrorMessages.emit(
                        StringProvider.getString(
                            ApGeneralStrings.ap_general_error_1002
                        )
                    )
            }
            mutableInProgress.value = false
        }
    }

    /**
     * The password prompt is shown only after the biometric prompt succeeds. If either step fails
     * the error message is sent. As in backupData, no message is sent if inProgress was cleared
     * while waiting.
     */
    fun restoreData(): Job {
        return viewModelScope.launch(dispatcher) {
            mutableInProgress.value = true
            val result = awaitBiometricAuth()

            val passwordState = if (result) {
                awaitPasswordAuth()
            } else false
            if (mutableInProgress.value)
                if (passwordState)
                    mutableSuccessMessages.emit(
                        StringProvider.getString(
                            ApGeneralStrings.ap_new_settings_alert_restore_data_success_text
                        )
                    )
                else mutableErrorMessages.emit(
                    StringProvider.getString(
                        ApGeneralStrings.ap_general_error_1002
                    )
                )
            mutableInProgress.value = false
        }
    }

    /**
     * Runs only when "remove_cards_expiry" is true, which setSaveCardExpiration stores when saving
     * expiry is turned off. The alert, dialog and done callbacks clear inProgress. onCancel
     * changes no state.
     */
    fun removeCardExpiry() = viewModelScope.launch(dispatcher) {
        if (preference.getBoolean(
                key = "remove_cards_expiry", defaultValue = false
            )
        ) {
            mutableInProgress.value = true
            cardManager.removeExpiry(
                context, callback = object : CardActionListener {
                    override fun onAlert() {
                        mutableInProgress.value = false
                        mutableAlertState.value = Event(true)
                    }

                    override fun onCancel() {

                    }

                    override fun onDialog() {
                        mutableInProgress.value = false
                        mutableDialogState.value = Event(true)
                    }

                    // Clears the tracked card events once removal finishes.
                    override fun onDone() {
                        mutableInProgress.value = false
                        CardEventTracker.clearAll()
                    }

                })
        }
    }

    /**
     * Removes the biosensor action when biometrics are unusable or no password is set.
     */
    fun removeBiometricPageIfDisabled() {
        viewModelScope.launch {
            if (canUseBiometric().not() || hasPassword().not()) {
                mutablePages.value.removeAll(BiosensorActionFilter)
            }
        }
    }

    /**
     * Removes the digital sign page only when the flag lookup returns null.
     */
    fun removeDigitalSignIfDisabled() {
        viewModelScope.launch {
            val isActive = featuresFlagService.isEnabled(
                FeaturesName.DIGITAL_SIGNATURE
            )
            if (isActive == null) {
                mutablePages.value.removeAll(DigitalSignActionFilter)
            }
        }
    }

    fun openHelpScreen() {
        HelpScreenProvider.helpScreen()?.open(context)
    }

    fun resetInProgress() {
        mutableInProgress.value = false
    }

    /**
     * Predicate for removeAll, matching the theme mode, column count and edit favorite items that
     * are hidden on design V1.
     */
    private object ThemeActionFilter : (SettingItem) -> Boolean {
        override fun invoke(item: SettingItem): Boolean {
            return item.page() == SettingPages.ActionChangeThemeMode || item.page() == SettingPages.ActionChangeColumnCount || item.page() == SettingPages.PageEditFavorite
        }

    }

    /**
     * Predicate for removeAll, matching the biosensor action.
     */
    private object BiosensorActionFilter : (SettingItem) -> Boolean {
        override fun invoke(item: SettingItem): Boolean {
            return item.page() == SettingPages.ActionActiveBiosensor
        }
    }

    /**
     * Predicate for removeAll, matching the digital sign page.
     */
    private object DigitalSignActionFilter : (SettingItem) -> Boolean {
        override fun invoke(item: SettingItem): Boolean {
            return item.page() == SettingPages.PageDigitalSign
        }
    }

    /**
     * Predicate for removeAll, matching the design change action.
     */
    private object DesignActionFilter : (SettingItem) -> Boolean {
        override fun invoke(item: SettingItem): Boolean {
            return item.page() == SettingPages.ActionChangeDesign
        }
    }


}
