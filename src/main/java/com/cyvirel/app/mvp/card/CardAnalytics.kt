/*
 * Builds analytics Bundles for card registration and status events and hands them to
 * AnalyticsDispatcher, each method using its own fixed event name. Every builder maps reactivation
 * to an action of either reactivation or enrollment. It also puts the op code and the card's
 * bankId2 as text, adding each key only when its argument is non-null. log discards its input, so
 * calls to it record nothing.
 */
package com.cyvirel.app.mvp.card

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import ir.welvotra.android.appayment.core.entity.UserCard

abstract class CardAnalytics {

    companion object CardEventTracker {

        @JvmStatic
        fun log(logTitle: String, logText: String) {
            // Intentionally does nothing.
        }

        /**
         * Shared by the registration success and failure trackers. Unlike the other keys, State is
         * put even when state is null. A non-null card whose bankId2 is null still adds a bank key
         * with a null value.
         */
        fun sendEvent(opCode: String?, card: UserCard?, name: String?, state: String?, reactivation: Boolean?) {
            val bundle = Bundle()
            bundle.putString("State", state)
            reactivation?.let { bundle.putString("action", if (it) "reactivation" else "enrollment") }
            opCode?.let { bundle.putString("op_code", it) }
            name?.let { bundle.putString("name", it) }
            card?.let { bundle.putString("bank", it.bankId2?.toString()) }
            AnalyticsDispatcher.trackEvent(
                "CT_H_RD",
                bundle
            )
        }

        @JvmStatic
        fun trackRegistrationFailure(reactivation: Boolean?, opCode: String?, card: UserCard?, name: String?) {
            // Failure events carry the caller's name, with State set to Failed.
            sendEvent(opCode, card, name, "Failed", reactivation)
        }

        @JvmStatic
        fun trackRegistrationSuccess(reactivation: Boolean?, opCode: String?, card: UserCard?) {
            // Success events put Success as both name and State.
            sendEvent(opCode, card, "Success", "Success", reactivation)
        }

        @JvmStatic
        fun trackCardRegistration(opCode: String?, card: UserCard?, reactivation: Boolean?){
            val bundle = Bundle()
            reactivation?.let { bundle.putString("action", if (it) "reactivation" else "enrollment") }
            opCode?.let { bundle.putString("op_code", it) }
            card?.let { bundle.putString("bank", it.bankId2?.toString()) }
            AnalyticsDispatcher.trackEvent(
                "CT_H_CR",
                bundle
            )
        }

        @JvmStatic
        fun trackCardStatusChange(opCode: String?, card: UserCard?, reactivation: Boolean?){
            val bundle = Bundle()
            reactivation?.let { bundle.putString("action", if (it) "reactivation" else "enrollment") }
            opCode?.let { bundle.putString("op_code", it) }
            card?.let { bundle.putString("bank", it.bankId2?.toString()) }
            AnalyticsDispatcher.trackEvent(
                "CT_H_SR",
                bundle
            )
        }

        @JvmStatic
        fun trackCardReport(opCode: String?, card: UserCard?, reactivation: Boolean?){
            val bundle = Bundle()
            reactivation?.let { bundle.putString("action", if (it) "reactivation" else "enrollment") }
            opCode?.let { bundle.putString("op_code", it) }
            card?.let { bundle.putString("bank", it.bankId2?.toString()) }
            AnalyticsDispatcher.trackEvent(
                "CT_H_R",
                bundle
            )
        }
    }
}
