/*
 * Backs the settings screen by holding one SettingState flow that the UI reads and changes through
 * SettingAction events passed to onEvent. Opening a page or searching builds the item list from
 * providers, then drops entries by feature flag, appearance restriction, password and biometric
 * state. Toggle handlers save a preference or call a service first, then flip the matching item's
 * switch in state. Longer work runs on the injected dispatcher inside viewModelScope, with
 * loadingState set around it. Dialog text and the shouldRestart and clearError flags stay in state
 * until clearError resets them.
 */
package ir.welvotra.android.dashboard.presentation.setting

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DatabaseSpec
import app.analytics.AnalyticsTracker
import app.backup2.DataSource2
import app.base.LanguageManager
import app.base.getFormattedString
import app.command.TimerScheduler
import app.config5.ConfigStore
import app.dashboard4.DefaultArgsHandler
import app.dashboard4.SettingPagesProvider2
import app.dashboard4.StringListProvider
import app.data.items.ItemRepository
import app.featureflags.FeatureFlagSource
import app.frequently2.FrequentlyInputListener
import app.holder.ProviderHolder
import app.lifecycle2.ApiResult
import app.password.TokenPrompt
import app.resources5.StringResources
import app.settings.cells.SecurityCategoryThree
import di.module.SettingsStore
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.appayment.card.CardCallback2
import ir.welvotra.android.appayment.card.CardManager2
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.data.local.setting.BiosensorSettingItem
import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import ir.welvotra.android.frequently.FrequentlyInputType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import setting.SettingState
import ui.theme.ThemeController

/**
 * Takes its dependencies through the constructor. Every state change goes through
 * MutableStateFlow.update, so coroutines that run at the same time do not overwrite each other's
 * fields.
 */
internal class SettingViewModel(
    private val context: Context,
    private val appConfig: DatabaseSpec,
    private val themeManager: ThemeController,
    private val appearanceService: ConfigStore,
    private val settingsUseCase: SettingPagesProvider2,
    private val searchSettingItemsUseCase: StringListProvider,
    private val preference: SettingsStore,
    private val languageManager: LanguageManager,
    private val sendAppearanceConfigUseCase: DefaultArgsHandler,
    private val syncService: ItemRepository,
    private val cardManager: CardManager2,
    private val featureService: FeatureFlagSource,
    private val dispatcher: CoroutineDispatcher,
    private val frequentlyInputActivationService: FrequentlyInputListener,
    private val passwordService: TokenPrompt,
    private val commandService: TimerScheduler,
    private val backupRestoreService: DataSource2
) : ViewModel() {

    /**
     * The starting state is the main page, with language, theme id, design version and column
     * count read once from their managers.
     */
    private val state = MutableStateFlow(
        SettingState(
            settingPage = SettingPages.PageMain,
            currentLanguage = languageManager.currentLanguage,
            currentThemeId = themeManager.themeId,
            appearance = appearanceService.current().version,
            currentColumn = appearanceService.current().column
        )
    )
    internal val stateFlow = state.asStateFlow()
    /**
     * Read once at construction, so a change to device biometrics is not seen until a new instance
     * is made. It is true when strong biometrics can be used now, or when the hardware exists but
     * nothing is enrolled yet. It must be declared before the init block, because openPage reads
     * it.
     */
    private var isBiometricActiveOnDevice: Boolean = isBiometricReady() || isBiometricNotEnrolled()

    init {
        // Loads the main page at once, so the first collector gets an item list without sending an
        // event.
        onEvent(SettingAction.LoadPage(SettingPages.PageMain))
    }

    private fun getBiometricStatus(): Int {
        val biometricManager = BiometricManager.from(context)
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    /**
     * True only when the canAuthenticate check for strong biometrics returns BIOMETRIC_SUCCESS.
     */
    private fun isBiometricReady(): Boolean {
        val biometricManager = BiometricManager.from(context)
        val biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

        return biometricStatus == BiometricManager.BIOMETRIC_SUCCESS
    }

    private fun isPasswordSet(): Boolean {
        return passwordService.isTokenRequired()
    }

    /**
     * Separates the case where strong biometrics are supported but not enrolled from the case
     * where the hardware is missing or not available.
     */
    private fun isBiometricNotEnrolled(): Boolean {
        val biometricManager = BiometricManager.from(context)
        val biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

        return biometricStatus == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    /**
     * Used for the new biometric row's switch: on only when the saved preference is set and the
     * device can authenticate now.
     */
    private fun isBiometricLoginEnabled(): Boolean {
        return isBiometricUsed() && isBiometricReady()
    }

    fun isBiometricUsed(): Boolean {
        // A missing preference counts as false.
        return preference.getBoolean("key_password_use_biometric") ?: false
    }

    /**
     * Runs in two steps. It first sets the page and the animation flag so the UI can switch at
     * once, then builds the item list and publishes it in a second update.
     */
    private fun openPage(page: SettingPages = SettingPages.PageMain, needHiddenLayerAnimation: Boolean = true) {
        viewModelScope.launch(dispatcher) {
            state.update {
                it.copy(
                    settingPage = page,
                    needHiddenLayerAnimation = needHiddenLayerAnimation
                )
            }
            // Builds a mutable copy so the page-specific filters below can remove entries in
            // place.
            val securityItems = settingsUseCase.getPages(page, themeManager.isHighContrast()).toMutableList()

            if (page is SettingPages.PageAppearance) {
                // With appearance restricted, the theme-mode and column-count rows are removed.
                // The design row is handled separately below.
                if (appearanceService.flags.isAppearanceRestricted()) {
                    securityItems.removeAll {
                        it.firstPages == SettingPages.ActionChangeThemeMode ||
                            it.firstPages == SettingPages.ActionChangeColumnCount
                    }
                }

                // The design row is removed only when design is restricted and the database is not
                // encrypted.
                if (appearanceService.flags.isDesignRestricted() && !appConfig.isEncrypted()) {
                    securityItems.removeAll {
                        it.firstPages == SettingPages.ActionChangeDesign
                    }
                }
            } else if (page is SettingPages.PageAccount) {
                val digitalSign = featureService.fetchFlag(FeatureName.DIGITAL_SIGNATURE)

                if (!digitalSign) {
                    securityItems.removeAll {
                        it.firstPages == SettingPages.PageDigitalSign
                    }
                }
            } else if (page is SettingPages.PageSearchSuggestion || page is SettingPages.PageSecurity) {
                // With no password set, every SecurityCategoryThree entry and the password and
                // biosensor rows are removed. With a password but biometrics unavailable on the
                // device, only the biosensor row is removed.
                if (!isPasswordSet()) {
                    securityItems.removeAll { s ->
                        s is SecurityCategoryThree || s.firstPages == SettingPages.PagePassword || s.firstPages == SettingPages.ActionActiveBiosensor
                    }
                } else if (!isBiometricActiveOnDevice || !isPasswordSet()) {
                    securityItems.removeAll {
                        it.firstPages == SettingPages.ActionActiveBiosensor
                    }
                }
            }

            state.update {
                it.copy(
                    items = securityItems
                )
            }
        }
    }

    /**
     * Shows loading while the holder's provider awaits a result in the given activity. If the
     * provider is null the call is skipped and loading is cleared at once.
     */
    fun activateBiometric(activity: FragmentActivity) {
        viewModelScope.launch(dispatcher) {
            state.update {
                it.copy(
                    loadingState = true
                )
            }
            ProviderHolder.instance.provider?.awaitResult(activity)
            state.update {
                it.copy(
                    loadingState = false
                )
            }
        }
    }

    /**
     * Sends a service-opened analytics event that names the settings screen as the method and
     * attaches the current theme id and design version.
     */
    fun trackServiceClick(serviceId: Int, serviceName: String, referrer: String) {
        DashboardAnalytics.trackServiceOpened(
            serviceId = serviceId,
            serviceName = serviceName,
            methodType = AnalyticMethodType.SETTING,
            origin = referrer,
            serviceType = AnalyticServiceType.NATIVE,
            themeType = themeManager.themeId,
            appearanceVersion = appearanceService.current().version.value
        )
    }


    /**
     * Clears only the loading flag. Dialogs and other flags stay as they are.
     */
    private fun resetState() {
        state.update {
            it.copy(
                loadingState = false
            )
        }
    }

    /**
     * Any ApiResult other than Success counts as failure.
     */
    private suspend fun performRestore(): Boolean {
        val fetchDataResult = backupRestoreService.refreshData()

        return fetchDataResult is ApiResult.Success
    }


    /**
     * Restore runs a backup fetch first. The && stops early, so refreshData is never called when
     * the fetch fails.
     */
    private fun startRestore() {
        viewModelScope.launch(dispatcher) {
            state.update {
                it.copy(
                    loadingState = true
                )
            }
            val isUserLoggedIn = performBackup() && performRestore()

            // The dialog is set only when the state allows an alert. Success and failure each
            // replace loading with their own dialog text.
            if (state.value.canShowAlert()) {
                if (isUserLoggedIn) {
                    state.update {
                        it.copy(
                            loadingState = false,
                            successDialog = getFormattedString(StringResources.ap_new_settings_alert_restore_data_success_text)
                        )
                    }
                } else {
                    state.update {
                        it.copy(
                            loadingState = false,
                            errorDialog = getFormattedString(StringResources.ap_general_error_1002)
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the matching item's switch to the opposite of the given value, which undoes a switch
     * change the UI already showed. Items are matched by firstPages. If none matches, the list is
     * republished unchanged.
     */
    private fun setPageActive(page: SettingPages, checked: Boolean) {
        state.update { current ->
            val newList = current.items.toMutableList()
            val foundItem = newList.find {
                it.firstPages == page
            }

            foundItem?.isChecked = !checked

            current.copy(
                items = newList
            )
        }
    }

    /**
     * Search results are filtered again with this ViewModel's rules, because the provider returns
     * matches from every page. The flag also turns off the hidden-layer animation.
     */
    private fun searchSettings(query: String) {
        viewModelScope.launch(dispatcher) {
            val newList = searchSettingItemsUseCase.getItems(query, themeManager.isHighContrast()).filter {
                val shouldRemove1 = (it.firstPages == SettingPages.ActionChangeThemeMode || it.firstPages == SettingPages.ActionChangeColumnCount) && appearanceService.flags.isAppearanceRestricted()
                val shouldRemove2 = it.firstPages == SettingPages.PageDigitalSign && !featureService.fetchFlag(FeatureName.DIGITAL_SIGNATURE)
                val shouldRemove3 = it.firstPages == SettingPages.ActionActiveBiosensor && (!isBiometricActiveOnDevice || !passwordService.isTokenRequired())
                // Unlike openPage, the design row is hidden here when the current appearance is
                // forced, not when design is restricted.
                val shouldRemove4 = it.firstPages == SettingPages.ActionChangeDesign && appearanceService.current().forced
                val shouldRemove5 = (it.firstPages == SettingPages.PagePassword || it.firstPages == SettingPages.ActionActiveBiosensor) && !isPasswordSet()

                !shouldRemove1 && !shouldRemove2 && !shouldRemove3 && !shouldRemove4 && !shouldRemove5
            }.toMutableList()

            state.update {
                it.copy(
                    items = newList,
                    needHiddenLayerAnimation = false
                )
            }
        }
    }

    /**
     * Runs on the main dispatcher with no other dispatcher given. It does nothing when device
     * biometrics were unavailable at construction.
     */
    fun addBiometricItem() {
        viewModelScope.launch {
            if (!isBiometricActiveOnDevice) return@launch

            val biometricItem = BiosensorSettingItem(themeManager.isHighContrast(), isBiometricLoginEnabled())
            val newList = state.value.items.toMutableList()

            // Inserts only into a security list, one that starts with a SecurityCategoryThree
            // entry and does not already hold an equal biometric item. For example, with
            // [category, password row, other] the password row is at index 1, so the new item goes
            // to index 2.
            if (newList.isNotEmpty() && !newList.contains(biometricItem) && newList.first() is SecurityCategoryThree) {
                // Find PagePassword index
                val currentIndex = newList.indexOfFirst { it.firstPages == SettingPages.PagePassword }

                // With no password row there is no place to anchor the item, so the list is left
                // alone.
                if (currentIndex != -1) {
                    newList.add(currentIndex + 1, biometricItem)

                    state.update {
                        it.copy(
                            items = newList
                        )
                    }
                }
            }
        }
    }

    fun setBiometricUsed(checked: Boolean) {
        preference.putBoolean2("key_password_use_biometric", checked)
    }

    fun setBiometricPassword(password: String) {
        // Nothing is stored when observeChanges() returns null.
        preference.observeChanges()?.putString3("password_for_biometric", password)
    }


    /**
     * Tells the service first, then updates the switch, then logs the toggle.
     */
    private fun setFrequentlyInputEnabled(inputType: FrequentlyInputType, checked: Boolean, page: SettingPages) {
        frequentlyInputActivationService.setInputSelected(inputType, checked)
        updateItemSwitch(page, checked)
        DashboardAnalytics.trackActionToggled(checked)
    }

    fun setQrRotationEnabled(checked: Boolean) {
        preference.putBoolean2("rotate_qr_enabled_on_main_page_user", checked)
        updateItemSwitch(SettingPages.ActionQrRotation, checked)
    }

    private fun setRegisterCards(checked: Boolean) {
        preference.putBoolean2("register_cards", checked)
        updateItemSwitch(SettingPages.ActionSaveCard, checked)
    }

    /**
     * Writes two keys with opposite values. Turning expiration saving off marks expired cards for
     * removal, and removeCardExpiry reads that mark.
     */
    private fun setCardExpiration(checked: Boolean) {
        preference.putBoolean2("save_card_expiration", checked)
        preference.putBoolean2("remove_cards_expiry", !checked)
        updateItemSwitch(SettingPages.ActionSaveExpiration, checked)
    }

    /**
     * Sets the matching item's switch to the given value on a copied list. Items are matched by
     * firstPages, and no match leaves the items as they were.
     */
    fun updateItemSwitch(page: SettingPages, checked: Boolean) {
        state.update { current ->
            val newList = current.items.toMutableList()
            val foundItem = newList.find {
                it.firstPages == page
            }

            foundItem?.isChecked = checked

            current.copy(
                items = newList
            )
        }
    }


    /**
     * Passes only the value being changed. The others stay null.
     */
    private suspend fun applyAppearance(api: ApiVersion? = null, theme: ThemeMode? = null, column: Int? = null) {
        sendAppearanceConfigUseCase.filter(
            api = api,
            theme = theme,
            column = column
        )
    }

    /**
     * Stores the given Int in the matching item's value. No match changes nothing.
     */
    fun setItemTitle(page: SettingPages, title: Int) {
        state.update { current ->
            val newList = current.items.toMutableList()
            val foundItem = newList.find {
                it.firstPages == page
            }

            foundItem?.value = title

            current.copy(
                items = newList
            )
        }
    }

    /**
     * Picks scheme 1 when appearance or cards are restricted, otherwise 0. For example, restricted
     * cards with open appearance still gives 1.
     */
    private fun notifyAppearanceChanged() {
        val isHighContrast = appearanceService.flags.isAppearanceRestricted() || appearanceService.flags.isCardsRestricted()
        val themeId = if (isHighContrast) 1 else 0
        themeManager.setColorScheme(themeId)
    }

    /**
     * Does nothing unless the remove-expiry preference is true, and it defaults to false. Each
     * card callback sets its result in state from inside the callback.
     */
    private fun removeCardExpiry() {
        val isEnabled = preference.getBoolean("remove_cards_expiry", false)

        if (isEnabled) {
            state.update {
                it.copy(
                    loadingState = true
                )
            }

            cardManager.removeExpiredCards(context, object : CardCallback2 {
                // An error ends loading and asks the UI to restart.
                override fun onError() {
                    state.update {
                        it.copy(
                            loadingState = false,
                            shouldRestart = true
                        )
                    }
                }

                // A restricted result ends loading and raises the clearError flag for the UI.
                override fun onRestricted() {
                    state.update {
                        it.copy(
                            loadingState = false,
                            clearError = true
                        )
                    }
                }

                override fun onSuccess() {
                    state.update {
                        it.copy(
                            loadingState = false
                        )
                    }
                    DashboardAnalytics.trackClearCardsSuccess()
                }

                // Cancellation changes nothing in state.
                override fun onCancel() {}
            })
        }
    }

    /**
     * Clears both dialogs and both flags in one update, so the UI does not act on the same result
     * twice.
     */
    fun clearError() {
        state.update {
            it.copy(
                successDialog = null,
                errorDialog = null,
                clearError = false,
                shouldRestart = false
            )
        }
    }

    /**
     * Sends each action to one handler. Language changes, card expiry removal, switch toggles and
     * dialog dismissal update state before returning. Page loads, search, backup, restore and
     * appearance changes launch coroutines.
     */
    fun onEvent(event: SettingAction) {
        when (event) {
            is SettingAction.LoadPage -> {
                openPage(event.page, event.animate)
            }

            is SettingAction.Logout -> {
                // The Logout action starts the biometric activation flow.
                activateBiometric(event.activity)
            }

            is SettingAction.ResetLoadingState -> {
                resetState()
            }

            is SettingAction.Search -> {
                searchSettings(event.query)
            }

            is SettingAction.ToggleSaveCard -> {
                setRegisterCards(event.isActive)
            }

            is SettingAction.ToggleSaveExpirationCard -> {
                setCardExpiration(event.isActive)
            }

            is SettingAction.ToggleQrRotation -> {
                setQrRotationEnabled(event.isActive)
            }

            is SettingAction.ToggleFrequentlyInput -> {
                setFrequentlyInputEnabled(event.inputType, event.isActive, event.page)
            }

            is SettingAction.ChangeLanguage -> {
                setLanguage(event.language)
            }

            is SettingAction.ChangeColumnCount -> {
                setColumnCount(event.columnCount)
            }

            is SettingAction.ChangeDesign -> {
                setAppearanceMode(event.designVersion, event.query)
            }

            is SettingAction.ChangeTheme -> {
                setThemeColor(event.theme, event.query)
            }

            is SettingAction.ClearExpirationCard -> {
                removeCardExpiry()
            }

            is SettingAction.DismissDialogs -> {
                clearError()
            }

            is SettingAction.BackupData -> {
                startBackup()
            }

            is SettingAction.RestoreData -> {
                startRestore()
            }

            is SettingAction.RevertSwitch -> {
                // Undoes a switch the UI flipped, for example when the user cancels the change.
                setPageActive(event.page, event.isActive)
            }
        }
    }

    /**
     * Success means the fetch returned ApiResult.Success. Any other result is failure.
     */
    private suspend fun performBackup(): Boolean {
        // Use case for backup
        val fetchDataResult = backupRestoreService.fetchData()

        return fetchDataResult is ApiResult.Success
    }


    /**
     * Sets the success dialog only when the backup succeeds and an alert may be shown. Every other
     * outcome sets the general error dialog.
     */
    private fun startBackup() {
        viewModelScope.launch(dispatcher) {
            state.update {
                it.copy(
                    loadingState = true
                )
            }
            val isUserLoggedIn = performBackup()

            if (isUserLoggedIn && state.value.canShowAlert()) {
                state.update {
                    it.copy(
                        loadingState = false,
                        successDialog = getFormattedString(StringResources.ap_new_settings_alert_backup_data_success_text)
                    )
                }
            } else {
                state.update {
                    it.copy(
                        loadingState = false,
                        errorDialog = getFormattedString(StringResources.ap_general_error_1002)
                    )
                }
            }
        }
    }

    /**
     * The column count in state changes only after applyAppearance finishes on the dispatcher.
     */
    private fun setColumnCount(column: Int) {
        viewModelScope.launch {
            withContext(dispatcher) {
                applyAppearance(column = column)
            }

            state.update {
                it.copy(
                    currentColumn = column
                )
            }
        }
    }

    /**
     * Saves the design on the dispatcher, then reapplies the color scheme and updates state on the
     * scope's default dispatcher. It then refreshes the list: it searches again when a query is
     * active, otherwise it reopens the appearance page with animation.
     */
    private fun setAppearanceMode(newDesign: ApiVersion, query: String) {
        viewModelScope.launch {
            withContext(dispatcher) {
                applyAppearance(api = newDesign)
            }

            notifyAppearanceChanged()

            state.update {
                it.copy(
                    currentThemeId = themeManager.themeId,
                    appearance = newDesign
                )
            }
            if (query.isNotEmpty() == true) {
                searchSettings(query)
            } else {
                openPage(SettingPages.PageAppearance)
            }

            // The new-design analytics event is logged only when switching to Version2, and it
            // reports the column count and theme read after saving.
            if (newDesign == ApiVersion.Version2.instance) {
                AnalyticsTracker.logNewDesign(
                    AnalyticMethodType.SETTING,
                    appearanceService.current().column,
                    appearanceService.current().theme.value
                )
            }
        }
    }

    /**
     * Only a language found in languageManager.languages is applied. An unknown code changes
     * nothing.
     */
    private fun setLanguage(newLanguage: String) {
        val language = languageManager.languages.find {
            it.language == newLanguage
        }

        language?.let {
            languageManager.setLanguage(it.language)

            // Cancels the scheduled command with this id and empties this preference, then clears
            // the synced items in the background. The state is updated without waiting for the
            // clear to finish.
            commandService.cancel(8577L)
            preference.putString2("obneto_merchants", "")
            viewModelScope.launch(dispatcher) {
                syncService.clearAll()
            }
            state.update {
                it.copy(
                    currentLanguage = language.language
                )
            }
        }
    }

    /**
     * Works like setAppearanceMode, but reopens the appearance page without the hidden-layer
     * animation and logs no analytics.
     */
    private fun setThemeColor(newTheme: ThemeMode, query: String) {
        viewModelScope.launch {
            withContext(dispatcher) {
                applyAppearance(theme = newTheme)
            }

            notifyAppearanceChanged()

            state.update {
                it.copy(
                    currentThemeId = themeManager.themeId
                )
            }
            if (query.isNotEmpty()) {
                searchSettings(query)
            } else {
                openPage(SettingPages.PageAppearance, false)
            }
        }
    }
}
