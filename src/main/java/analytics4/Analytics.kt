/*
 * Builds analytics event bundles for bill inquiries, mobile identification, sorting, package
 * selection, recharge and SIM screens. Nearly every event goes through logEvent, which stamps
 * FeatureVersion 2 on the bundle and hands it to AnalyticsDispatcher.trackEvent.
 * logSimSelectionNone is the exception: it goes to trackScreen and so carries no FeatureVersion.
 * isMobile compares the inquiry with the stored "mo" setting, and every event that takes an
 * inquiry records that result as IsMobile. Package selection also writes its CheckPackage string
 * to EventAttributeStore under "MI_PF", so that attribute holds the most recent selection.
 */
package analytics4

import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore
import androidx.core.os.bundleOf
import di.module.SettingsStore

/**
 * An exact, case-sensitive string comparison.
 */
fun isMobile(input: String?, preference: SettingsStore): Boolean = input == preference.getString("mo")

fun logBillInquiry(
    operatorId: Int,
    selectSource: Int,
    rowNumber: Int,
    inquiry: String?,
    preference: SettingsStore,
) {
    val bundle = bundleOf(
        "IsMobile" to isMobile(inquiry, preference),
        "OperatorId" to operatorId,
        "SelectSource" to selectSource
    )
    // Only inquiries longer than four characters get a prefix, so "0912345" logs "0912" and a
    // four-character inquiry logs none.
    if (!inquiry.isNullOrEmpty() && inquiry.length > 4) {
        bundle.putString("InquiryPrefix", inquiry.take(4))
    }

    // rowNumber is zero-based here, and any negative value means no row. For example, 0 is logged
    // as 1.
    if (rowNumber > -1) {
        bundle.putInt("RowNumber", rowNumber + 1)
    }
    logEvent("MI_BI", bundle)
}

fun logMobileIdentify(
    inquiry: String,
    operatorId: Int,
    result: Boolean,
    type: Int,
    fromContact: Boolean,
    preference: SettingsStore,
) {
    val bundle = bundleOf(
        "IsMobile" to isMobile(inquiry, preference),
        "OperatorId" to operatorId,
        "IsSuccess" to result,
        "SimCardType" to type,
        "Contact" to fromContact
    )
    logEvent("MI_ID", bundle)
    AnalyticsDispatcher.setUserProperty("rechargetype", type.toString())
}

fun logSortBy(sortBy: String?) {
    logEvent("MI_SB", bundleOf("SortBy" to sortBy))
}

fun logPackageSelected(
    productCode: String?,
    amount: Long?,
    inquiry: String?,
    operatorId: Int,
    simType: Int,
    volumeValue: String?,
    volumeType: String?,
    duration: String?,
    packageType: String?,
    tags: String?,
    productType: String?,
    productTitle: String?,
    preference: SettingsStore,
    partialResultsCount: Int,
    selectionType: Int,
    sortBy: String?,
    filterByType: String?,
    filterByDuration: String?,
) {
    // Unlike logBillInquiry, this always logs a row: a partialResultsCount of 3 gives row 4.
    val rowNumber = partialResultsCount + 1
    val bundle = bundleOf(
        "IsMobile" to isMobile(inquiry, preference),
        "OperatorId" to operatorId,
        "Duration" to duration,
        "PackageType" to packageType,
        "ProductCode" to productCode,
        "SimCardType" to simType,
        "PackageLabel" to productTitle,
        "RowNumber" to rowNumber,
        "WhichList" to selectionType,
    )
    if (!volumeValue.isNullOrEmpty() && !volumeType.isNullOrEmpty()) {
        bundle.putString("Volume", "$volumeValue$volumeType")
    }
    if (!sortBy.isNullOrBlank()) {
        bundle.putString("FilterByOrder", sortBy)
    }
    if (!filterByType.isNullOrBlank()) {
        bundle.putString("FilterByType", filterByType)
    }
    if (!filterByDuration.isNullOrBlank()) {
        bundle.putString("FilterByDuration", filterByDuration)
    }
    // Nine pipe-joined fields, with null replaced by "0". Blank but non-null filters appear here
    // as they are, even though the checks above skip them. For example, 1, null, "net", null, row
    // 4, "5", "GB", null, "x" gives "1|0|net|0|4|5|GB|0|x".
    val checkPackage = "$selectionType|${sortBy ?: "0"}|${filterByType ?: "0"}|${filterByDuration ?: "0"}|" +
        "$rowNumber|${volumeValue ?: "0"}|${volumeType ?: "0"}|${tags ?: "0"}|${productType ?: "0"}"
    bundle.putString("CheckPackage", checkPackage)
    EventAttributeStore.setAttribute("MI_PF", "CheckPackage", checkPackage)
    logEvent("MI_PS", bundle)
}

fun logSimInfo() {
    logEvent("I_SMI")
}

fun logSimSelectionNone() = AnalyticsDispatcher.trackScreen("N_SN_SMI")

fun logRechargePackage(
    productCode: String?,
    amount: Long?,
    inquiry: String?,
    operatorId: Int,
    simType: Int,
    volumeValue: String?,
    volumeType: String?,
    duration: String?,
    packageType: String?,
    tags: String?,
    productType: String?,
    preference: SettingsStore,
) {
    val bundle = Bundle().apply {
        putString("ProductCode", productCode)
        putBoolean("IsMobile", isMobile(inquiry, preference))
        putInt("OperatorId", operatorId)
        putInt("SimCardType", simType)
        // A null amount, duration or packageType leaves its key out instead of storing null.
        amount?.let { putLong("Amount", amount) }
        duration?.let { putString("Duration", duration) }
        packageType?.let { putString("PackageType", packageType) }
        if (!volumeValue.isNullOrEmpty() && !volumeType.isNullOrEmpty()) {
            putString("Volume", "$volumeValue$volumeType")
        }
        // Only the last four fields of the longer CheckPackage string built in logPackageSelected.
        putString("CheckPackage", "${volumeValue ?: "0"}|${volumeType ?: "0"}|${tags ?: "0"}|${productType ?: "0"}")
    }
    logEvent("MI_RPS", bundle)
}

fun logEvent(eventName: String, bundle: Bundle = Bundle()) {
    // This mutates the caller's bundle and overwrites any FeatureVersion it already holds.
    bundle.putInt("FeatureVersion", 2)
    AnalyticsDispatcher.trackEvent(eventName, bundle)
}
