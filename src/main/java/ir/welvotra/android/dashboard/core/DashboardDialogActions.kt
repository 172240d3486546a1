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
    ) = trackServiceOpened(serviceId, serviceName, method, referrer, serviceType, designTheme, designType)

    fun logSettingClick(method: AnalyticMethodType, referrer: String) =
        trackServiceOpenedWithBadge(method, referrer)

    fun logToggle(enabled: Boolean) = trackActionToggled(enabled)

    /** The settings action that clears the merchant cache was done. */
    fun logCacheCleared() = trackActionToggled(true)

    // ── Payment password and biometric ──

    /** The password page was opened with a password already set: the change flow. */
    fun logCardActive() = trackSettingsChanged()

    /** The password page was opened with no password set: the set-up flow. */
    fun logCardInactive() = trackSettingsUpdated()

    /** The set-up flow starts from its welcome step. */
    fun logCardAction() = trackWelcomeShown()

    /** Result of turning biometric on or off: "Active", "Inactive" or "Activation Error". */
    fun logBiometricStatus(result: String) = trackSettingsAlertResult(result)

    // ── Selection dialogs ──

    fun logColumnSelected(value: String, isChanged: Boolean) = trackColumnSelectionConfirmed(value, isChanged)

    fun logDesignSelected(value: String, isChanged: Boolean) = trackDesignSelectionConfirmed(value, isChanged)

    fun onLanguageSelected(selected: Int?, current: Int) = trackLanguageSelected(selected, current)

    fun onThemeSelected(selected: Int?, current: Int) = trackThemeSelected(selected, current)

    /** The language dialog was cancelled. */
    fun onDefaultAction() = trackLanguageSelectionCancelled()

    /** The theme dialog was cancelled. */
    fun onSecondaryAction() = trackThemeSelectionCancelled()

    /** The design dialog was cancelled. */
    fun onExit() = trackDesignSelectionCancelled()

    /** The column-count dialog was cancelled. */
    fun onResetAction() = trackColumnSelectionCancelled()

    // ── Message dialogs ──

    fun onSuccessConfirmed(message: String) = trackSuccessMessageShown(message)

    fun onErrorConfirmed(message: String) = trackErrorMessageShown(message)

    fun onError(message: String) = trackErrorMessageShown(message)

    fun onRetry() = trackRetryDialogShown()

    /** The question before clearing stored card expiry dates was declined. */
    fun onStartup() = trackClearCardsDialogShown()

    fun onClearExpireDateRetry() = trackRetryDialogShown()

    fun onClearExpireDateCancel() = trackClearCardsFailed()

    fun onClearExpireDateUnknownConfirmed() = trackUnknownErrorShown()
}
