/*
 * Collects the details of an edit to a frequently used item and logs them as a single FI_CI
 * analytics event. saveInput stores the item type, name, value and action name in AnalyticsStore
 * under the FI_CI group. sendActionEvent later reads those values back and adds them to the
 * event's bundle along with the result. So saveInput should run before the event is sent.
 * logEnabledState, logUpdate and logAction only decide which update name, if any, goes with the
 * result.
 */
package ir.welvotra.android.apdashboard.presentation.setting.frequently

import android.os.Bundle

import ir.welvotra.android.analytics.model.AnalyticGeneralActionResult

import os.AnalyticsStore
import os.AnalyticsTracker

object FrequentlyAnalyticManager {

    enum class FrequentlyActionName {
        EDIT_DEFAULT,
        EDIT_NAME,
        REMOVE
    }

    /**
     * Logs the FI_CI event with the action result, the optional update name
     * and the item params saved by [saveInput].
     */
    fun sendActionEvent(
        updateName: String = "",
        actionResult: AnalyticGeneralActionResult
    ) {
        Bundle().also { bundle ->
            bundle.putString("ActionResult", actionResult.name)

            // An empty name is left out, so logAction events carry no UpdateItemName.
            if (updateName.isNotEmpty()) {
                bundle.putString("UpdateItemName", updateName)
            }

            val frequentlyITEMType =
                AnalyticsStore.get<String>("FI_CI", "FrequentlyITEMType")
            // Each stored value is added only when present, so events sent before any saveInput
            // call carry just the result and the optional name.
            if (frequentlyITEMType != null) {
                bundle.putString("FrequentlyITEMType", frequentlyITEMType)
            }
            val itemNameValue =
                AnalyticsStore.get<String>("FI_CI", "ItemName")
            if (itemNameValue != null) {
                bundle.putString("ItemName", itemNameValue)
            }
            val itemValue =
                AnalyticsStore.get<String>("FI_CI", "ItemValue")
            if (itemValue != null) {
                bundle.putString("ItemValue", itemValue)
            }
            val actionName =
                AnalyticsStore.get<FrequentlyActionName>("FI_CI", "ActionName")
            if (actionName != null) {
                // The action is stored as the enum itself and logged by its name, so REMOVE
                // becomes the string "REMOVE".
                bundle.putString("ActionName", actionName.name)
            }

            AnalyticsTracker.logEvent("FI_CI", bundle)
        }
    }

    fun saveInput(
        frequentlyInputType: String,
        itemName: String,
        itemValue: String,
        actionName: FrequentlyActionName
    ) {
        AnalyticsStore.put(
            "FI_CI",
            "FrequentlyITEMType",
            frequentlyInputType
        )
        AnalyticsStore.put("FI_CI", "ItemName", itemName)
        AnalyticsStore.put("FI_CI", "ItemValue", itemValue)

        AnalyticsStore.put(
            "FI_CI",
            "ActionName",
            actionName
        )
    }

    fun logEnabledState(enabled: Boolean, actionResult: AnalyticGeneralActionResult) {
        // For example, enabled = true sends UpdateItemName "Enable" with the given result.
        val name = if (enabled) "Enable" else "Disable"
        sendActionEvent(name, actionResult)
    }


    fun logUpdate(updateName: String = "", actionResult: AnalyticGeneralActionResult) {
        sendActionEvent(updateName, actionResult)
    }

    fun logAction(actionResult: AnalyticGeneralActionResult) {
        sendActionEvent(actionResult = actionResult)
    }

}
