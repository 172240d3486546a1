/*
 * Builds Android Bundle payloads for package-purchase, inquiry, selection and recharge analytics
 * events and passes each to AnalyticsDispatcher.trackEvent under a fixed event name, sometimes
 * also setting user properties. Most methods fill a fresh Bundle. logPackageRequest instead writes
 * into the caller's Bundle, adding attributes read from EventAttributeStore under the same event
 * name it sends. Every event that carries a phone number gets IsMobile from
 * BillTracker.events.isMobile.
 */
package analytics3

import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore
import android.os.Bundle
import com.cyvirel.app.models.profile.internet.Package3GRequest
import com.cyvirel.app.mvp.bill.BillTracker
import com.cyvirel.app.mvp.payment.PaymentReporter
import di.module.SettingsStore
import ir.welvotra.android.appayment.core.base.AbsRequest
import java.util.Date

object AnalyticsEvents {

    /**
     * The attributes are read for any request, but data is written and the event sent only for a
     * Package3GRequest; otherwise the caller's Bundle stays untouched and nothing is logged.
     */
    @JvmStatic
    fun logPackageRequest(state: String, request: AbsRequest?, data: Bundle) {
        // All five optional attributes come from the store entry keyed by this event name, and any
        // that are missing are left out of the payload.
        val volume = EventAttributeStore.getAttribute("MI_PF", "Volume") as String?
        val duration = EventAttributeStore.getAttribute("MI_PF", "Duration") as String?
        val packageType = EventAttributeStore.getAttribute("MI_PF", "PackageType") as String?
        val packageLabel = EventAttributeStore.getAttribute("MI_PF", "PackageLabel") as String?
        val checkPackage = EventAttributeStore.getAttribute("MI_PF", "CheckPackage") as String?
        if (request is Package3GRequest) {
            data.putInt("SimCardType", request.simId)
            data.putString("State", state)
            // Amount is added only when present, narrowed to Int.
            request.amount?.let { data.putInt("Amount", it.toInt()) }
            data.putBoolean("IsMobile", BillTracker.events.isMobile(request.mobileNumber))
            data.putInt("OperatorId", request.mobileOperator.code)
            data.putString("ProductCode", request.selectedProduct.code)
            if (volume != null) data.putString("Volume", volume)
            if (duration != null) data.putString("Duration", duration)
            // FeatureVersion 2 goes with PackageType and is absent whenever no package type was
            // stored.
            if (packageType != null) {
                data.putString("PackageType", packageType)
                data.putInt("FeatureVersion", 2)
            }
            if (packageLabel != null) data.putString("PackageLabel", packageLabel)
            if (checkPackage != null) data.putString("CheckPackage", checkPackage)

            val paymentWayName = PaymentReporter.resolvePaymentWay(request.cardProfile?.paymentWay, request.cardProfile)
            data.putString("PaymentWay", paymentWayName)

            // BankID is added only for card payments; a null profile or bankId becomes the text
            // "null" through Kotlin's nullable toString.
            if (paymentWayName == "Card")
                data.putString("BankID", (request as Package3GRequest).cardProfile?.bankId.toString())

            AnalyticsDispatcher.trackEvent("MI_PF", data)
            // Only a "Success" state stamps both last-transaction user properties, with one shared
            // Date so they match exactly.
            if (state == "Success") {
                val date = Date()
                AnalyticsDispatcher.setUserProperty("LastTrsDateBill", date)
                AnalyticsDispatcher.setUserProperty("LastTrsDateApplication", date)
            }
        }

    }

    @JvmStatic
    fun logInquiry(mobile: String, mainOperator: Int, selectedRowNumber: Int, inquiryPrefix: String) {
        val data = Bundle()
        data.putInt("MainOperator", mainOperator)
        data.putBoolean("IsMobile", BillTracker.events.isMobile(mobile))
        data.putInt("SelectedRowNumber", selectedRowNumber)
        data.putString("InquiryPrefix", inquiryPrefix)
        AnalyticsDispatcher.trackEvent("MI_BI", data)
    }

    @JvmStatic
    fun logCategorySelected(mobile: String, operatorId: Int, simCardType: Int, categorySelected: String) {
        val data = Bundle()
        data.putString("SelectedCategory", categorySelected)
        data.putBoolean("IsMobile", BillTracker.events.isMobile(mobile))
        data.putInt("OperatorId", operatorId)
        data.putInt("SimCardType", simCardType)
        AnalyticsDispatcher.trackEvent("MI_FC", data)
    }

    @JvmStatic
    fun logDurationSelected(mobile: String, operatorId: Int, simCardType: Int, durationSelected: String) {
        val data = Bundle()
        data.putString("SelectedDuration", durationSelected)
        data.putBoolean("IsMobile", BillTracker.events.isMobile(mobile))
        data.putInt("OperatorId", operatorId)
        data.putInt("SimCardType", simCardType)
        AnalyticsDispatcher.trackEvent("MI_FD", data)
    }

    /**
     * The event is logged only when the number equals the stored "mo" preference, compared
     * case-sensitively; other numbers produce no event and leave rechargetype unchanged.
     */
    @JvmStatic
    fun logRecharge(mobile: String, operatorId: Int, isSuccess: Boolean, simCardType: Int, preference: SettingsStore) {
        if ((preference.getString("mo")).equals(mobile, ignoreCase = false)) {
            val data = Bundle()
            data.putBoolean("IsMobile", BillTracker.events.isMobile(mobile))
            data.putInt("OperatorId", operatorId)
            data.putBoolean("IsSuccess", isSuccess)
            data.putInt("SimCardType", simCardType)
            AnalyticsDispatcher.trackEvent("MI_ID", data)
            AnalyticsDispatcher.setUserProperty("rechargetype", simCardType.toString())
        }
    }


    @JvmStatic
    fun logSelection(selectedRowNumber: Int, showedRowCount: Int, amount: Long, volume: String?, unit: String?, categorySelected: String, durationSelected: String, description: String?) {
        val data = Bundle()
        data.putString("SelectedCategory", categorySelected)
        data.putString("SelectedDuration", durationSelected)
        data.putInt("SelectedRowNumber", selectedRowNumber)
        data.putInt("ShowedRowCount", showedRowCount)
        data.putLong("Amount", amount)
        if (volume != null && unit != null) {
            var packageVolume = volume
            if ("K" == unit) packageVolume = (volume.toDouble() / 1000 / 1000).toString() else if ("M" == unit) packageVolume = (volume.toDouble() / 1000).toString()
            data.putString("PackageVolume", packageVolume)
        }
        if (description != null) data.putString("Description", description)
        AnalyticsDispatcher.trackEvent("MI_SELECT", data)
    }

    @JvmStatic
    fun logProductSelected(productCode: String?, amount: Long?, mobile: String?, operatorId: Int, simCardType: Int) {
        val data = Bundle()
        // A null product code is stored as a null entry rather than skipped, unlike a null amount.
        data.putString("ProductCode", productCode)
        if (amount != null) data.putLong("Amount", amount)
        data.putBoolean("IsMobile", BillTracker.events.isMobile(mobile))
        data.putInt("OperatorId", operatorId)
        data.putInt("SimCardType", simCardType)
        AnalyticsDispatcher.trackEvent("MI_PS", data)
    }

    @JvmStatic
    fun logSmi() {
        // The event is sent with an empty Bundle, so it carries no parameters.
        val data = Bundle()
        AnalyticsDispatcher.trackEvent("I_SMI", data)
    }

    @JvmStatic
    fun logServiceName(serviceNameKey: String, name: String?) {
        // A null name leaves the user property as it was.
        if (name != null) AnalyticsDispatcher.setUserProperty(serviceNameKey, name)
    }
}
