/*
 * Turns a card deep link into the next screen and leaves its results in static fields for later
 * steps. navigate parses the action's extra data as a JSON map and resets the stored transaction
 * and key ids. For action ids 13 and 14 it picks a target activity from the out value, stores
 * tran_id and keyId, and starts that activity. Any exception is caught, reported as a registration
 * failure and logged, so a malformed link never propagates to the caller.
 */
package com.cyvirel.app.mvp.card

import android.app.Activity
import android.content.Intent
import app.di.PaymentApplication
import com.cyvirel.app.activities.card.CardManagementActivity
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.mvp.transfer.CardTransferInquiryActivity
import app.ui.extensions.startActivityWithOptions
import ir.welvotra.android.core.json.Json
import app.lifecycle.Logger2
import app.logging.AppLogger
import message.ActionModel
import app.feature.beta.ActivityNavigator
import reflection.ClassResolver

/**
 * Handles card deep links and opens the screen they point to.
 */
class CardDeepLinkHandler : ActivityNavigator {

    override fun navigate(
        action: ActionModel,
        activity: Activity,
        appNavigation: ClassResolver
    ) {
        // Declared outside try so the catch block can still report the values read before a
        // failure.
        var actionId: Int? = null
        var dataReturnedFromDeeplink: String? = null
        try {
            actionId = action.actionId
            dataReturnedFromDeeplink = action.extraData
            CardAnalytics.log(
                "onCardDeepLinkHandlerEntered",
                "actionId: $actionId\ndataReturnedFromDeeplink: $dataReturnedFromDeeplink"
            )

            // Set before any parsing, so it stays true even when handling fails; nothing here
            // resets it.
            deepLinkActive = true

            val data = action.extraData
            // A null extraData is parsed as an empty object. The map is still treated as nullable
            // below, and a null map behaves as one with no keys.
            val dataHashMap = Json.parseMap(data ?: "{}")

            // The raw extra data is logged only when the settings report isEncrypted.
            if (PaymentApplication.getSettings().isEncrypted()) Logger2.info(
                "ShaparakCardDeeplink",
                "data: %s",
                action.extraData
            )

            // Clears what an earlier link stored. For action ids other than 13 and 14, these stay
            // cleared and no activity starts.
            isNavigating = false
            transactionId = null
            keyId = null

            var intent: Intent? = null

            @Suppress("LiftReturnOrAssignment")
            when (action.actionId) {
                13 -> {
                    // Without an out key the intent stays null and nothing is started, though
                    // tran_id and keyId are still stored.
                    if (dataHashMap?.containsKey("out") == true) {
                        // A non-string out becomes null and falls to the else branch, which opens
                        // CardTransferInquiryActivity.
                        val out = dataHashMap["out"] as? String
                        intent = when (out) {
                            "3" -> {
                                Intent(activity, CardManagementActivity::class.java)
                                    .apply { setFlags(67108864 or 268435456) }
                            }
                            "2" -> {
                                // For out 2 the target class and flags depend on whether
                                // PaymentActivity is flagged active. When it is not, the extra
                                // flag 32768 is added.
                                val returnClass = if (PaymentActivity.activeFlag.get()) {
                                    appNavigation.resolveClass(-1000)
                                } else {
                                    appNavigation.resolveClass(-1001)
                                }
                                val flags = if (PaymentActivity.activeFlag.get()) {
                                    67108864 or 268435456
                                } else {
                                    67108864 or 32768 or 268435456
                                }
                                Intent(activity, returnClass).apply { setFlags(flags) }
                            }
                            else -> {
                                Intent(activity, CardTransferInquiryActivity::class.java)
                                    .apply { setFlags(67108864 or 268435456) }
                            }
                        }
                    }

                    if (dataHashMap?.containsKey("tran_id") == true) {
                        // A non-string tran_id stores null.
                        transactionId = dataHashMap["tran_id"] as? String
                    }

                    if (dataHashMap?.containsKey("keyId") == true) {
                        var mKeyID: String? = dataHashMap["keyId"] as? String
                        // A missing or non-string keyId becomes {} so the check below rejects it.
                        // keyId is kept only if it is non-empty, not {} and not null in any letter
                        // case; for example, NULL is dropped while abc is stored.
                        if (mKeyID == null) {
                            mKeyID = "{}"
                        }
                        if (mKeyID != "{}" && mKeyID.lowercase() != "null" && mKeyID.length > 0) {
                            keyId = mKeyID
                        }
                    }

                    isNavigating = false
                    if (intent != null) {
                        activity.startActivityWithOptions(
                            intent,
                            shouldFinish = true
                        )
                    }
                }

                14 -> {
                    // Identical to branch 13 up to the isNavigating assignment.
                    if (dataHashMap?.containsKey("out") == true) {
                        val out = dataHashMap["out"] as? String
                        intent = when (out) {
                            "3" -> {
                                Intent(activity, CardManagementActivity::class.java)
                                    .apply { setFlags(67108864 or 268435456) }
                            }
                            "2" -> {
                                val returnClass = if (PaymentActivity.activeFlag.get()) {
                                    appNavigation.resolveClass(-1000)
                                } else {
                                    appNavigation.resolveClass(-1001)
                                }
                                val flags = if (PaymentActivity.activeFlag.get()) {
                                    67108864 or 268435456
                                } else {
                                    67108864 or 32768 or 268435456
                                }
                                Intent(activity, returnClass).apply { setFlags(flags) }
                            }
                            else -> {
                                Intent(activity, CardTransferInquiryActivity::class.java)
                                    .apply { setFlags(67108864 or 268435456) }
                            }
                        }
                    }

                    if (dataHashMap?.containsKey("tran_id") == true) {
                        transactionId = dataHashMap["tran_id"] as? String
                    }

                    if (dataHashMap?.containsKey("keyId") == true) {
                        var mKeyID: String? = dataHashMap["keyId"] as? String
                        if (mKeyID == null) {
                            mKeyID = "{}"
                        }
                        if (mKeyID != "{}" && mKeyID.lowercase() != "null" && mKeyID.length > 0) {
                            keyId = mKeyID
                        }
                    }

                    isNavigating = true
                    if (intent != null) {
                        activity.startActivityWithOptions(
                            intent,
                            shouldFinish = true
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only the name and the Failed state are sent, because reactivation, op code and card
            // are all null.
            CardAnalytics.trackRegistrationFailure(null, null, null, "onCardDeepLinkHandlerException")
            CardAnalytics.log(
                "onCardDeepLinkHandlerException",
                "actionId: $actionId\ndataReturnedFromDeeplink: $dataReturnedFromDeeplink\nexceptionMessage: ${e.message}"
            )
            AppLogger.logException(e)
        }
    }

    /**
     * Static state shared by every caller and overwritten on each navigate call.
     * CardRegistrationPresenter clears isNavigating with the stored ids once it has used them.
     */
    companion object CardDeepLinkStore {
        /**
         * Null unless the last link with action id 13 or 14 carried a string tran_id.
         */
        var transactionId: String? = null
        /**
         * Holds the last accepted keyId, or null when the latest link was rejected or had none.
         */
        var keyId: String? = null
        /**
         * Becomes true on the first navigate call and is not cleared here.
         */
        var deepLinkActive: Boolean = false
        var isNavigating: Boolean = false
    }
}
