/*
 * Builds Bundle payloads for charge-flow events and hands them to AnalyticsDispatcher under fixed
 * event codes. Optional arguments are added only when present, so a missing value shows up as an
 * absent key rather than a null entry. logPaymentDone is the one function with a side effect
 * beyond its event: it calls saveLastTransactionDates, which sets two date user properties only
 * when the state is "Success". The functions keep no state of their own, so they can be called in
 * any order.
 */
package analytics.charge

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.tracking.AnalyticsDispatcher
import java.util.Date

object ChargeAnalytics {

fun logSuggestionSelected(
    FinalOperatorId: Int,
    SelectedFromSug: Boolean,
    SelectedSugValue: Long,
    SugCount: Int,
    DefaultSugValue: Long?,
    Amount: Long,
    TagCount: Int,
    SelectedHasTag: Boolean,
    SelectedTagText: String?,
    dorraToType: String
) {
    // Required fields go in through bundleOf, and the dorraToType argument is stored under the key
    // "ChargeType".
    val data = bundleOf(
        Pair("FinalOperatorId", FinalOperatorId),
        Pair("SelectedFromSug", SelectedFromSug),
        Pair("SugCount", SugCount),
        Pair("Amount", Amount),
        Pair("TagCount", TagCount),
        Pair("SelectedHasTag", SelectedHasTag),
        Pair("ChargeType", dorraToType)
    )
    DefaultSugValue?.let { data.putLong("DefaultSugValue", it) }
    // A null or empty tag text leaves the key out entirely.
    if (!SelectedTagText.isNullOrEmpty()) {
        data.putString("SelectedTagText",SelectedTagText)
    }
    // Only positive values are sent, so 0 or a negative value leaves SelectedSugValue absent from
    // the event.
    if (SelectedSugValue > 0) {
        data.putLong("SelectedSugValue",SelectedSugValue)
    }
    AnalyticsDispatcher.trackEvent("MC_AA", data)
}

fun logAutoChargeShown(
    MainOperator: Int,
    TransportedOperator: Int,
    AutoChargeShowStatus: Boolean,
    autoChargeButtonText: String,
    IsMobile: Boolean,
    SelectedRowNumber: Int,
    inquiryPrefix: String,
    SuggestionRowNumber: Int?
) {
    val data = bundleOf(
        Pair("AutoChargeShowStatus", AutoChargeShowStatus),
        Pair("AutoChargeButtonText", autoChargeButtonText),
        Pair("TransportedOperator", TransportedOperator),
        Pair("InquiryPrefix", inquiryPrefix),
        Pair("MainOperator", MainOperator),
        Pair("IsMobile", IsMobile)
    )
    // Exactly one row key is sent. With SuggestionRowNumber null, SelectedRowNumber goes as an
    // Int. Otherwise SuggestionRowNumber is sent as a String (3 becomes "3") and SelectedRowNumber
    // is dropped.
    when (SuggestionRowNumber) {
        null -> data.putInt("SelectedRowNumber",SelectedRowNumber)
        else -> data.putString("SuggestionRowNumber",SuggestionRowNumber.toString())
    }
    AnalyticsDispatcher.trackEvent("MC_BI", data)
}

fun logMobileNumberScreen() {
    AnalyticsDispatcher.trackEvent("MC_MNS")
}

fun logInquiryDone(IsSuccess: Boolean, InquiryPrefix: String?, FinalOperatorId: Int?) {
    val data = bundleOf(
        Pair("IsSuccess", IsSuccess)
    )
    InquiryPrefix?.let { data.putString("InquiryPrefix",it) }
    FinalOperatorId?.let { data.putInt("FinalOperatorId",it) }
    AnalyticsDispatcher.trackEvent("MC_IPD", data)
}

fun logContactsClicked() {
    AnalyticsDispatcher.trackEvent("MC_CC")
}

fun logSelectedNumberPrefix(selectedNumberPrefix: String) {
    val data = bundleOf(Pair("SelectedNumberPrefix", selectedNumberPrefix))
    AnalyticsDispatcher.trackEvent("MC_CS", data)
}

fun logAmountSelected(SelectedAmount: Long) {
    val data = bundleOf(Pair("SelectedAmount", SelectedAmount))
    AnalyticsDispatcher.trackEvent("PC_AS", data)
}

fun logOperatorSelected(OperatorId: Int) {
    val data = bundleOf(Pair("OperatorId", OperatorId))
    AnalyticsDispatcher.trackEvent("PC_OS", data)
}

fun logRecentPayment(SelectedIndex: Int) {
    val data = bundleOf(Pair("SelectedIndex", SelectedIndex))
    AnalyticsDispatcher.trackEvent("MC_RP", data)
}

fun logPaymentDone(
    Amount: Long?,
    FinalOperatorId: Int?,
    ChargeType: String?,
    BankId: String?,
    IsMobile: Boolean,
    state: String,
    data: Bundle
) {
    // Writes into the caller's Bundle, so that bundle is modified and any existing keys with these
    // names are overwritten.
    data.putString("State", state)
    data.putBoolean("IsMobile", IsMobile)
    // Amount is narrowed with toInt(), so values outside the Int range wrap, e.g. 3_000_000_000
    // becomes -1_294_967_296.
    Amount?.let { data.putInt("Amount", it.toInt()) }
    // Stored as "OperatorId", not "FinalOperatorId" as in logSuggestionSelected and
    // logInquiryDone.
    FinalOperatorId?.let { data.putInt("OperatorId", it) }
    ChargeType?.let { data.putString("ChargeType", it) }
    BankId?.let { data.putString("BankID", it) }
    AnalyticsDispatcher.trackEvent("MC_PD", data)
    // Runs after the event is dispatched, whatever the state.
    saveLastTransactionDates(state)
}

fun logPaymentSummary(Amount: Long?, FinalOperatorId: Int?, ChargeType: String?, IsMobile: Boolean) {
    val data = bundleOf(
        Pair("IsMobile", IsMobile)
    )

    Amount?.let { data.putInt("Amount", it.toInt()) }
    FinalOperatorId?.let { data.putInt("OperatorId", it) }
    ChargeType?.let { data.putString("ChargeType", it) }

    AnalyticsDispatcher.trackEvent("MC_PS", data)
}

fun logTabSelected(TabNumber: Int) {
    val data = bundleOf(Pair("TabNumber", TabNumber))
    AnalyticsDispatcher.trackEvent("MC_ST", data)
}

fun logToggleStatus(Status: Boolean) {
    val data = bundleOf(Pair("Status", Status))
    AnalyticsDispatcher.trackEvent("MC_TBC", data)
}


/**
 * Reports a screen view through trackScreen instead of an event.
 */
fun sendMobileNumberScreen() {
    AnalyticsDispatcher.trackScreen("SN_MC_MNS")
}

fun setUserProperty(serviceNameKey: String, serviceName: String) {
    AnalyticsDispatcher.setUserProperty(serviceNameKey, serviceName)
}

fun saveLastTransactionDates(state: String?) {

    // The comparison is case-sensitive and a null state never matches. Each property gets its own
    // Date() for the current time.
    if (state == "Success") {
        //save last transaction dates
        AnalyticsDispatcher.setUserProperty("LastTrsDateCharge", Date())
        AnalyticsDispatcher.setUserProperty("LastTrsDateApplication", Date())
    }

}
}
