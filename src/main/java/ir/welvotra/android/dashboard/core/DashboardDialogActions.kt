package ir.welvotra.android.dashboard.core

import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType

/**
 * What the settings screen and its dialogs report. Each member forwards to the matching event of
 * DashboardAnalytics; the settings screen calls these, not the track functions directly.
 */
object DashboardDialogActions {

    // ── Settings items ──

    fun logServiceClick(
        serviceId: Int?,
        serviceName: String?,
        method: AnalyticMethodType,
        referrer: String?,
        serviceType: AnalyticServiceType,
        designTheme: Int,
        designType: String?,
    ) = DashboardAnalytics.trackServiceOpened(serviceId, serviceName, method, referrer, serviceType, designTheme, designType)

    fun logSettingClick(method: AnalyticMethodType, referrer: String) =
        DashboardAnalytics.trackServiceOpenedWithBadge(method, referrer)

    fun logToggle(enabled: Boolean) = DashboardAnalytics.trackActionToggled(enabled)

    /** The settings action that clears the merchant cache was done. */
    fun logCacheCleared() = DashboardAnalytics.trackActionToggled(true)

    // ── Payment password and biometric ──

    /** The password page was opened with a password already set: the change flow. */
    fun logCardActive() = DashboardAnalytics.trackSettingsChanged()

    /** The password page was opened with no password set: the set-up flow. */
    fun logCardInactive() = DashboardAnalytics.trackSettingsUpdated()

    /** The set-up flow starts from its welcome step. */
    fun logCardAction() = DashboardAnalytics.trackWelcomeShown()

    /** Result of turning biometric on or off: "Active", "Inactive" or "Activation Error". */
    fun logBiometricStatus(result: String) = DashboardAnalytics.trackSettingsAlertResult(result)

    // ── Selection dialogs ──

    fun logColumnSelected(value: String, isChanged: Boolean) = DashboardAnalytics.trackColumnSelectionConfirmed(value, isChanged)

    fun logDesignSelected(value: String, isChanged: Boolean) = DashboardAnalytics.trackDesignSelectionConfirmed(value, isChanged)

    fun onLanguageSelected(selected: Int?, current: Int) = DashboardAnalytics.trackLanguageSelected(selected, current)

    fun onThemeSelected(selected: Int?, current: Int) = DashboardAnalytics.trackThemeSelected(selected, current)

    /** The language dialog was cancelled. */
    fun onDefaultAction() = DashboardAnalytics.trackLanguageSelectionCancelled()

    /** The theme dialog was cancelled. */
    fun onSecondaryAction() = DashboardAnalytics.trackThemeSelectionCancelled()

    /** The design dialog was cancelled. */
    fun onExit() = DashboardAnalytics.trackDesignSelectionCancelled()

    /** The column-count dialog was cancelled. */
    fun onResetAction() = DashboardAnalytics.trackColumnSelectionCancelled()

    // ── Message dialogs ──

    fun onSuccessConfirmed(message: String) = DashboardAnalytics.trackSuccessMessageShown(message)

    fun onErrorConfirmed(message: String) = DashboardAnalytics.trackErrorMessageShown(message)

    fun onError(message: String) = DashboardAnalytics.trackErrorMessageShown(message)

    fun onRetry() = DashboardAnalytics.trackRetryDialogShown()

    /** The question before clearing stored card expiry dates was declined. */
    fun onStartup() = DashboardAnalytics.trackClearCardsDialogShown()

    fun onClearExpireDateRetry() = DashboardAnalytics.trackRetryDialogShown()

    fun onClearExpireDateCancel() = DashboardAnalytics.trackClearCardsFailed()

    fun onClearExpireDateUnknownConfirmed() = DashboardAnalytics.trackUnknownErrorShown()
}
