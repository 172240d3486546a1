/*
 * Builds analytics events for edits to frequently used items, all under one entity key.
 * saveFrequentlyInput stores the item type, name, value and action in EventAttributeStore under
 * that key. Each log method later reads those attributes back into a Bundle, adds the action
 * result and an optional update name, and sends it with AnalyticsDispatcher.trackEvent. Any
 * attribute that was not saved is left out of the Bundle.
 */
package ir.welvotra.android.dashboard.presentation.setting.frequently

import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore
import android.os.Bundle
import ir.welvotra.android.analytics.model.AnalyticGeneralActionResult

internal object FrequentlyAnalyticManager {
    private const val FREQUENTLY_TYPE = "FrequentlyITEMType"
    private const val ITEM_NAME = "ItemName"
    private const val ITEM_VALUE = "ItemValue"
    private const val ACTION_NAME = "ActionName"
    private const val UPDATE_ITEM_NAME = "UpdateItemName"
    private const val ACTION_RESULT = "ActionResult"
    private const val ANALYTIC_ENTITY = "FI_CI"


    fun logDefaultChange(isDefault: Boolean, actionResult: AnalyticGeneralActionResult) {
        // The boolean becomes the update name: true sends "Enable", false sends "Disable".
        val defaultName = if (isDefault) "Enable" else "Disable"
        sendAnalytics(defaultName, actionResult)
    }

    fun logUpdate(updateName: String = "", actionResult: AnalyticGeneralActionResult) {
        sendAnalytics(updateName, actionResult)
    }

    fun logDefault(actionResult: AnalyticGeneralActionResult) {
        // Leaves updateName at its empty default, so the event carries no UpdateItemName key.
        sendAnalytics(actionResult = actionResult)
    }

    private fun sendAnalytics(
        updateName: String = "",
        actionResult: AnalyticGeneralActionResult
    ) {
        val bundle = Bundle()
        bundle.putString(ACTION_RESULT, actionResult.name)

        // An empty name omits the key instead of writing an empty value.
        if (updateName.isNotEmpty()) {
            bundle.putString(UPDATE_ITEM_NAME, updateName)
        }

        //read field that entered before editing
        val frequentlyType =
            EventAttributeStore.getAttribute(ANALYTIC_ENTITY, FREQUENTLY_TYPE) as String?
        frequentlyType?.let { bundle.putString(FREQUENTLY_TYPE, it) }

        val itemName =
            EventAttributeStore.getAttribute(ANALYTIC_ENTITY, ITEM_NAME) as String?
        itemName?.let { bundle.putString(ITEM_NAME, it) }

        val itemValue =
            EventAttributeStore.getAttribute(ANALYTIC_ENTITY, ITEM_VALUE) as String?
        itemValue?.let { bundle.putString(ITEM_VALUE, it) }

        // The action is stored as the enum, cast back here and recorded by its name. For example,
        // REMOVE becomes "REMOVE".
        val actionName =
            EventAttributeStore.getAttribute(ANALYTIC_ENTITY, ACTION_NAME) as FrequentlyActionName?
        actionName?.let { bundle.putString(ACTION_NAME, it.name) }

        AnalyticsDispatcher.trackEvent(ANALYTIC_ENTITY, bundle)

    }

    /**
     * Call this before any log method, so that the type, name, value and action fields are present
     * in the event.
     */
    fun saveFrequentlyInput(
        frequentlyInputType: String,
        itemName: String,
        itemValue: String,
        actionName: FrequentlyActionName
    ) {
        EventAttributeStore.setAttribute(ANALYTIC_ENTITY, FREQUENTLY_TYPE, frequentlyInputType)
        EventAttributeStore.setAttribute(ANALYTIC_ENTITY, ITEM_NAME, itemName)
        EventAttributeStore.setAttribute(ANALYTIC_ENTITY, ITEM_VALUE, itemValue)
        EventAttributeStore.setAttribute(ANALYTIC_ENTITY, ACTION_NAME, actionName)
    }

    enum class FrequentlyActionName {
        EDIT_DEFAULT,
        EDIT_NAME,
        REMOVE
    }
}
