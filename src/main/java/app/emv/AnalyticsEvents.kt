package app.emv

import analytics.tracking.AnalyticsDispatcher
import androidx.core.os.bundleOf
import ir.welvotra.android.analytics.model.AnalyticEventType

/**
 * Analytics of the contactless (Obmemex / EMV) payment feature: onboarding, registration, the card
 * list, QR pay and payments made at a terminal. Every event is a product event; bank names are
 * passed in English so the reported values do not change with the app language.
 */
object AnalyticsEvents {

    private fun track(event: String, vararg params: Pair<String, Any?>) {
        AnalyticsDispatcher.trackEvent(event, bundleOf(*params), AnalyticEventType.PRODUCT)
    }

    //region Onboarding

    fun logOnboardingScreenShown() = track("Obmemex_Onboarding_Shown")

    /** 0 closed, 1 finished, 2 device not supported. */
    fun logOnboarding(result: Int) = track("Obmemex_Onboarding", "Result" to result)

    /** 0 access granted, 3 Android version not supported. */
    fun logOnboardingAccessCheck(status: Int) = track("Obmemex_Onboarding_Access_Check", "Status" to status)

    //endregion

    //region Main screen

    fun logMainScreenShown() = track("Obmemex_Main_Shown")

    fun logNotDefaultLockShown() = track("Obmemex_Not_Default_Lock")

    fun logNfcNotDetected() = track("Obmemex_Nfc_Not_Detected")

    /** 1 allowed, 0 denied. */
    fun logNotificationAccessAction(action: Int) = track("Obmemex_Notification_Access", "Action" to action)

    fun logNotificationDialogAction(action: Int) = track("Obmemex_Notification_Dialog", "Action" to action)

    //endregion

    //region Registration

    fun logRegisterScreenShown() = track("Obmemex_Register_Shown")

    fun logRegistrationDone() = track("Obmemex_Registration_Done")

    fun logRegistrationIdFailed() = track("Obmemex_Registration_Id_Failed")

    fun logRegistrationKycOk() = track("Obmemex_Registration_Kyc_Ok")

    fun logRegistrationNotKyc() = track("Obmemex_Registration_Not_Kyc")

    fun logRegisterAccountCancel() = track("Obmemex_Register_Account_Cancel")

    fun logRegisterAccountSkip() = track("Obmemex_Register_Account_Skip")

    /** workMode: 1 works everywhere, 2 in the app only. */
    fun logRegisterSuccess(fromNotification: Boolean, workMode: Int) =
        track("Obmemex_Register_Success", "From Notification" to fromNotification, "Work Mode" to workMode)

    //endregion

    //region Cards

    fun logHomeSelectAccount(bankName: String, bankId: Int) =
        track("Obmemex_Select_Account", "Bank Name" to bankName, "Bank Id" to bankId)

    fun logCardsList(count: Int, defaultBankId: Int, defaultBankName: String, bankIds: String, bankNames: String, workMode: Int) =
        track(
            "Obmemex_Cards_List",
            "Count" to count,
            "Default Bank Id" to defaultBankId,
            "Default Bank Name" to defaultBankName,
            "Bank Ids" to bankIds,
            "Bank Names" to bankNames,
            "Work Mode" to workMode
        )

    fun logDefaultCardChanged(selectedBankName: String, currentBankName: String, selectedBankId: Int, currentBankId: Int, isEmpty: Boolean) =
        track(
            "Obmemex_Default_Card_Changed",
            "Selected Bank Name" to selectedBankName,
            "Current Bank Name" to currentBankName,
            "Selected Bank Id" to selectedBankId,
            "Current Bank Id" to currentBankId,
            "Has Alias" to !isEmpty
        )

    fun logCardDeleted(method: String, cardIndex: Int, currentCardCount: Int) =
        track("Obmemex_Card_Deleted", "Card" to method, "Card Index" to cardIndex, "Card Count" to currentCardCount)

    fun logAccountButtonClick() = track("Obmemex_Account_Button")

    fun logManageAccountSelected(workMode: Int) = track("Obmemex_Manage_Account", "Work Mode" to workMode)

    /** status: 1 on, 0 off, 2 turned off from the card list. */
    fun logObmemexToggle(disabled: Boolean, status: Int) =
        track("Obmemex_Toggle", "Disabled" to disabled, "Status" to status)

    fun logClearDataEvent(isEnabled: Boolean, bankNames: String, bankIds: String, count: Int) =
        track("Obmemex_Clear_Data", "Enabled" to isEnabled, "Bank Names" to bankNames, "Bank Ids" to bankIds, "Count" to count)

    //endregion

    //region QR pay

    fun logQrScreenShown() = track("Obmemex_Qr_Shown")

    fun logQrClosed() = track("Obmemex_Qr_Closed")

    fun logQrTabChanged(position: Int) = track("Obmemex_Qr_Tab", "Tab" to position)

    fun logQrPayClick() = track("Obmemex_Qr_Pay_Click")

    fun logQrShareButton(synced: Boolean) = track("Obmemex_Qr_Share", "Synced" to synced)

    fun logQrPaymentDeleted() = track("Obmemex_Qr_Payment_Deleted")

    fun logQrGenerated(from: Int, bankId: Int, bankName: String, isNetworkAvailable: Boolean) =
        track("Obmemex_Qr_Generated", "From" to from, "Bank Id" to bankId, "Bank Name" to bankName, "Network" to isNetworkAvailable)

    fun logQrScanSuccess(bankId: Int, bankName: String) =
        track("Obmemex_Qr_Scan_Success", "Bank Id" to bankId, "Bank Name" to bankName)

    //endregion

    fun logPaymentDone(bankName: String, bankId: Int, inBackground: Boolean) =
        track("Obmemex_Payment_Done", "Bank Name" to bankName, "Bank Id" to bankId, "Background" to inBackground)
}
