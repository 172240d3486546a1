/*
 * Sends registration-flow analytics events through AnalyticsDispatcher, each function firing one
 * event with its attributes in a Bundle. Login type and start time are shared between calls
 * through EventAttributeStore under "Login_Success". logLoginNumberEntered and
 * logLoginMethodChange store them, and logLoginSuccess reads them back. Those values are reported
 * only if an earlier call set them.
 */
package app.registration.analytics

import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore
import androidx.core.os.bundleOf
import di.module.SettingsStore
import ir.welvotra.android.analytics.model.AnalyticEventType
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData.LoginOption

/**
 * Centralizes registration feature analytics tracking.
 */

object RegistrationAnalytics {

    //region Language

    fun logLanguageChange(language: String) {
        AnalyticsDispatcher.trackEvent("R_CL",
            bundleOf("Language" to language))
    }

    //endregion

    //region Login Flow

    fun logEnterPasswordPage() {
        AnalyticsDispatcher.trackEvent("R_EPP")
    }

    fun logEnterAccountCodePage() {
        AnalyticsDispatcher.trackEvent("R_EACP")
    }

    fun logReferralCode(referralCode: String?) {
        val bundle = Bundle()
        // The code is left out of the bundle when it is null, blank or starts with "09", but the
        // event is still sent. For example, "09123" yields an empty bundle.
        val processedCode = referralCode
            .takeIf { !it.isNullOrBlank() && !it.startsWith("09") }
        if (processedCode != null) {
            bundle.putString("ReferralCode", processedCode)
        }
        AnalyticsDispatcher.trackEvent("R_ERF", bundle)
    }

    fun logLoginMethodChange(originOption: LoginOption, selectedOption: LoginOption) {
        // Overwrites the stored login type with the destination method, so a later logLoginSuccess
        // reports the method finally chosen.
        EventAttributeStore.setAttribute("Login_Success", "Login Type", loginOptionLabel(selectedOption))
        AnalyticsDispatcher.trackEvent(
            eventName = "Login_Method_Change",
            data = bundleOf(
                "Origin Method" to loginOptionLabel(originOption),
                "Destination Method" to loginOptionLabel(selectedOption)
            ),
            AnalyticEventType.PRODUCT
        )
    }

    fun logLoginSuccess() {
        // Each stored attribute is added only if present. Elapsed time is sent in whole seconds,
        // so a start stored 4500 ms earlier gives 4 after integer division.
        val bundle = Bundle()
        val loginType = EventAttributeStore.getAttribute("Login_Success", "Login Type") as String?
        if (loginType != null) {
            bundle.putString("Login Type", loginType)
        }
        (EventAttributeStore.getAttribute("Login_Success", "Login Time") as Long?)?.let { startTime ->
            bundle.putLong("Login Time", (System.currentTimeMillis() - startTime) / 1000)
        }
        AnalyticsDispatcher.trackEvent(
            eventName = "Login_Success",
            data = bundle,
            AnalyticEventType.PRODUCT
        )
    }

    fun logRegisterDevice() {
        AnalyticsDispatcher.trackEvent("R_D")
    }

    fun logNonDeviceRegistration() {
        AnalyticsDispatcher.trackEvent("R_ND")
    }

    fun logLoginNumberEntered(option: LoginOption? = null) {
        val bundle = Bundle()
        if (option != null) {
            bundle.putString("Login Priority", loginOptionLabel(option))
            EventAttributeStore.setAttribute("Login_Success", "Login Type", loginOptionLabel(option))
        }
        // The start time is reset on every call, so logLoginSuccess measures from the most recent
        // number entry.
        EventAttributeStore.setAttribute("Login_Success", "Login Time", System.currentTimeMillis())
        AnalyticsDispatcher.trackEvent(
            eventName = "Login_Enter_Number",
            data = bundle,
            AnalyticEventType.PRODUCT
        )
    }

    /**
     * The when is exhaustive over LoginOption, so any new option must be given a label here.
     */
    fun loginOptionLabel(option: LoginOption): String = when (option) {
        LoginOption.SMS -> "OTP"
        LoginOption.USSD -> "USSD"
        LoginOption.AUTO_LOGIN -> "IP Validation"
    }
    //endregion

    //region SN Registration

    fun logRetryAttempt(attempt: Int) {
        AnalyticsDispatcher.trackEvent("R_RAC", bundleOf("AttemptNumber" to attempt))
    }

    //endregion

    //region Preferences

    fun logPreference(preference: SettingsStore, value: String?) {
        // A null value is skipped and nothing is saved.
        if (value != null) {
            AnalyticsDispatcher.saveTrackerId(preference, value)
        }
    }
    //endregion

    fun logSnRegistration() {
        AnalyticsDispatcher.trackScreen("SN_REGISTRATION")
    }


}
