/*
 * Sends one analytics event per call through AnalyticsDispatcher.trackEvent. Each call has a fixed
 * event name, a Bundle of parameters that may be empty, and the same PRODUCT and INTERNAL types.
 * The functions keep no state and need no order of calls. They cover the authentication choice,
 * onboarding, the biometric prompt, and the create, forgot and update password flows.
 */
package password.auth

import android.os.Bundle
import androidx.core.os.bundleOf
import app.lifecycle.Logger2
import ir.welvotra.android.analytics.model.AnalyticEventType
import ir.welvotra.android.password.domain.model.TokenType
import analytics.tracking.AnalyticsDispatcher


object PasswordAnalytics {
fun logAuthenticationSelected(tokenType: TokenType) {
    val bundle = Bundle()
    // The when covers every TokenType, so a new type will not compile until it gets a label.
    val authType = when (tokenType) {
        TokenType.PASSWORD -> "Password"
        TokenType.OTP -> "OTP"
    }
    bundle.putString("AuthenticationType", authType)

    AnalyticsDispatcher.trackEvent(
        "PS_IA_S",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

/**
 * Open and close send empty bundles under distinct event names.
 */
fun logOnboardingOpen() {
    AnalyticsDispatcher.trackEvent(
        "PS_IA_OB_O",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logOnboardingClose() {
    AnalyticsDispatcher.trackEvent(
        "PS_IA_OB_C",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logOnboardingAutoFillAccept(autoFIllInvertal: Long) {
    val bundle = Bundle()
    try {
        // -1 means no interval and leaves AutoFill out; integer division truncates, so 90500 ms is
        // sent as 90.
        if (autoFIllInvertal != -1L) {
            // Sent in whole seconds
            bundle.putLong("AutoFill", autoFIllInvertal / 1000)
        }
    } catch (e: Exception) {
        Logger2.logException(e)
    }

    AnalyticsDispatcher.trackEvent(
        "PS_IA_OB_OA",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logOnboardingAutoFillSwitch(isOn: Boolean) {
    val bundle = Bundle()
    // The same AutoFill key carries a Boolean here but a Long in the accept event.
    bundle.putBoolean("AutoFill", isOn)
    AnalyticsDispatcher.trackEvent(
        "PS_IA_OB_S",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

/**
 * The flag is passed in by the caller; nothing here checks the device.
 */
fun logBiometricStatus(isActiveOnDevice: Boolean) {
    val bundle = Bundle()
    bundle.putBoolean("BiometricsIsActive", isActiveOnDevice)

    AnalyticsDispatcher.trackEvent(
        "PS_IA_PB_O",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logBiometricPromptSubmit(submitFactor: String) {
    val bundle = Bundle()
    // The factor text is sent as given, with no mapping.
    bundle.putString("Factor", submitFactor)

    AnalyticsDispatcher.trackEvent(
        "PS_IA_PB_S",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

/**
 * This and the next three prompt events send empty bundles and differ only by event name.
 */
fun logBiometricPromptForgotPassword() {
    AnalyticsDispatcher.trackEvent(
        "PS_IA_PB_FP",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logBiometricPromptRetry() {
    AnalyticsDispatcher.trackEvent(
        "PS_IA_PB_BR",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logBiometricPromptClose() {
    AnalyticsDispatcher.trackEvent(
        "PS_IA_PB_C",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logBiometricPromptBackCancel() {
    AnalyticsDispatcher.trackEvent(
        "PS_IA_PB_BC",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logCreatePasswordCreateClick() {
    val bundle = Bundle()
    // The same Action value is also sent by the forgot-password and update create events.
    bundle.putString("Action", "Create Password")

    AnalyticsDispatcher.trackEvent(
        "PS_CP_CNP_C2A",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logCreatePasswordCancel() {
    AnalyticsDispatcher.trackEvent(
        "PS_CP_R_C",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logCreatePasswordResult(status: String, isBiometricOn: Boolean? = null) {
    val bundle = Bundle()
    bundle.putString("Result", status)
    // When isBiometricOn is null the Biometrics Situation key is omitted, not sent as false, so a
    // call with only status sends just Result.
    if (isBiometricOn != null) {
        bundle.putBoolean("Biometrics Situation", isBiometricOn)
    }

    AnalyticsDispatcher.trackEvent(
        "PS_CP_R",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logCreatePasswordBackResult(result: String) {
    // bundleOf builds the same single Result entry that the Bundle-based functions put in by hand.
    AnalyticsDispatcher.trackEvent(
        "PS_CP_R_BA",
        bundleOf("Result" to result),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

/**
 * Sends no parameters, unlike the switch and auto-fill accept onboarding events.
 */
fun logOnboardingAccept() {
    AnalyticsDispatcher.trackEvent(
        "PS_IA_OB_AO",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

// --- Forget password ---

fun logForgotPasswordCreateNew() {
    val bundle = Bundle()
    bundle.putString("Action", "Create Password")

    AnalyticsDispatcher.trackEvent(
        "PS_FP_CNP",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logForgotPasswordResult(status: String, isBiometricOn: Boolean? = null) {
    val bundle = Bundle()
    bundle.putString("Result", status)
    // Same optional-key rule as the create-password result.
    if (isBiometricOn != null) {
        bundle.putBoolean("Biometrics Situation", isBiometricOn)
    }

    AnalyticsDispatcher.trackEvent(
        "PS_FP_R",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logForgotPasswordBackResult(result: String) {
    AnalyticsDispatcher.trackEvent(
        "PS_FP_R_BA",
        bundleOf("Result" to result),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logForgotPasswordCancel() {
    AnalyticsDispatcher.trackEvent(
        "PS_FP_R_C",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

/**
 * Success carries no parameters; only the failure event includes a status.
 */
fun logForgotPasswordSdkSuccess() {
    AnalyticsDispatcher.trackEvent(
        "PS_FP_SDK_S",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logForgotPasswordSdkFailure(status: String) {
    // The failure status goes under the same Result key as the other result events.
    AnalyticsDispatcher.trackEvent(
        "PS_FP_SDK_F",
        bundleOf("Result" to status),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

/**
 * logUpdateLoginResult and logUpdateResult send the same Result key under different event names.
 */
fun logUpdateLoginResult(result: String) {
    val bundle = Bundle()
    bundle.putString("Result", result)

    AnalyticsDispatcher.trackEvent(
        "PS_UP_L",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

fun logUpdateResult(status: String) {
    val bundle = Bundle()
    bundle.putString("Result", status)

    AnalyticsDispatcher.trackEvent(
        "PS_UP_R",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

/**
 * Update-flow counterpart of the create events, with the same Action value.
 */
fun logUpdateCreatePassword() {
    val bundle = Bundle()
    bundle.putString("Action", "Create Password")
    AnalyticsDispatcher.trackEvent(
        "PS_UP_CNP",
        bundle,
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}

/**
 * Cancel events across the flows send no parameters.
 */
fun logUpdateCancel() {
    AnalyticsDispatcher.trackEvent(
        "PS_UP_R_C",
        Bundle(),
        AnalyticEventType.PRODUCT,
        AnalyticEventType.INTERNAL
    )
}
}
