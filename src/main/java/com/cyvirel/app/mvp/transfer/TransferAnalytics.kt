/*
 * Reports card-transfer analytics: every function in the Events companion except logStringEvent
 * builds a Bundle of parameters and passes it to AnalyticsDispatcher.trackEvent under its own
 * private event-name constant. logStringEvent sets a user property instead. Most functions leave a
 * nullable argument out of the bundle when it is null, so the same event can arrive with different
 * key sets. logDetailsData is the only one that writes into a bundle supplied by the caller.
 */
package com.cyvirel.app.mvp.transfer

import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher
import com.cyvirel.app.models.transfer.CardTransferRequest
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.appayment.core.model.CardProfile

abstract class TransferAnalytics {

    companion object Events {

        private const val CT_BI = "CT_BI"
        private const val CT_S = "CT_S"
        private const val CT_DCS = "CT_DCS"
        private const val CT_SCS = "CT_SCS"
        private const val CT_I = "CT_I"
        private const val CT_D = "CT_D"
        private const val CT_ABC = "CT_ABC"
        private const val CT_SCO = "CT_SCO"
        private const val CT_DCO = "CT_DCO"
        private const val CT_TL = "CT_TL"
        private const val CT_SSB = "CT_SSB"

        /**
         * Null arguments are left out, so an event may carry only some of Amount, SourceBankId and
         * DestinationBankId; bank ids are sent as text.
         */
        @JvmStatic
        fun logTransferAmount(amount: Long?, sourceProfile: CardProfile?, destinationProfile: CardProfile?) {
            val params = Bundle().apply {
                amount?.let {
                    putLong("Amount", it)
                }
                sourceProfile?.let {
                    putString("SourceBankId", it.bankId.toString())
                }
                destinationProfile?.let {
                    putString("DestinationBankId", it.bankId.toString())
                }
            }
            AnalyticsDispatcher.trackEvent(CT_ABC, params)
        }

        /**
         * Unlike logTransferAmount, both bank ids are put even when null; only RowNumberSource is
         * dropped when null.
         */
        @JvmStatic
        fun logBankSelection(sourceBankId: String?, destinationBankId: String?, rowNumber: Int?) {
            val params = Bundle().apply {
                putString("SourceBankId", sourceBankId)
                putString("DestinationBankId", destinationBankId)
                rowNumber?.let {
                    putInt("RowNumberSource", it)
                }
            }
            AnalyticsDispatcher.trackEvent(CT_BI, params)
        }

        /**
         * Action is always sent; each success flag is added only when its argument is given, so a
         * call with just an action sends one key.
         */
        fun logCardOptionResult(action: Int, isDeleteSuccessful: Boolean? = null, isPinnedSuccessful: Boolean? = null,
                                isEditSuccessful: Boolean? = null) {
            val params = Bundle().apply {
                putInt("Action", action)
                isDeleteSuccessful?.let {
                    putBoolean("IsDeleteSuccessful", it)
                }
                isPinnedSuccessful?.let {
                    putBoolean("IsPinnedSuccessful", it)
                }
                isEditSuccessful?.let {
                    putBoolean("IsEditSuccessful", it)
                }
            }
            AnalyticsDispatcher.trackEvent(CT_DCO, params)
        }

        /**
         * All six parameters are required and always sent; SelectedType is the enum's code, not
         * its name.
         */
        @JvmStatic
        fun logDestinationCardSelected(selectedType: DestinationCardSelectedType,
                                       isPinned: Boolean,
                                       pinnedCount: Int,
                                       usedCount: Int,
                                       rowNumber: Int,
                                       destBankId: String) {
            val params = Bundle().apply {
                putInt("SelectedType", selectedType.code)
                putBoolean("IsPinned", isPinned)
                putInt("PinnedCount", pinnedCount)
                putInt("UsedCount", usedCount)
                putInt("RowNumber", rowNumber)
                putString("DestBankId", destBankId)
            }
            AnalyticsDispatcher.trackEvent(CT_DCS, params)
        }

        @JvmStatic
        fun logTransferResult(sourceBankId: String?, destinationBankId: String?, isSuccess: Boolean?,
                              amount: Long?) {
            val params = Bundle().apply {
                sourceBankId?.let {
                    putString("SourceBankId", it)
                }
                destinationBankId?.let {
                    putString("DestinationBankId", it)
                }
                // A null isSuccess is reported as false, so false here does not tell failure apart
                // from unknown.
                putBoolean("IsSuccess", isSuccess == true)
                amount?.let {
                    // Here Amount is a Long, as CT_ABC sends it, so large amounts arrive whole.
                    putLong("Amount", it)
                }
            }
            AnalyticsDispatcher.trackEvent(CT_I, params)
        }

        /**
         * Sent with an empty bundle, so the event name alone carries the meaning.
         */
        fun logSuccessShown() {
            AnalyticsDispatcher.trackEvent(CT_S, Bundle())
        }

        fun logDetailsData(state: String, request: AbsRequest?, data: Bundle) {
            // Writes into the caller's bundle, so State and the request fields remain in it after
            // the call; for any request other than a CardTransferRequest, only State is added to
            // what the caller put.
            data.putString("State", state)
            request?.let {
                if (request is CardTransferRequest) {
                    request.amount?.let {
                        data.putLong("Amount", it)
                    }
                    data.putString("SourceBankId", request.cardProfile.bankId.toString())
                    data.putString("DestinationBankId", request.destinationCard.bankId.toString())
                }
            }

            AnalyticsDispatcher.trackEvent(CT_D, data)
        }

        /**
         * Same shape as logCardOptionResult without the pinned flag, but tracked under CT_SCO.
         */
        fun logSourceCardOptionResult(action: Int, isDeleteSuccessful: Boolean? = null, isEditSuccessful: Boolean? = null) {
            val params = Bundle().apply {
                putInt("Action", action)
                isDeleteSuccessful?.let {
                    putBoolean("IsDeleteSuccessful", it)
                }
                isEditSuccessful?.let {
                    putBoolean("IsEditSuccessful", it)
                }
            }
            AnalyticsDispatcher.trackEvent(CT_SCO, params)
        }

        /**
         * SelectedType is sent as the enum's code; hubNeededMode is passed through as a raw int.
         */
        @JvmStatic
        fun logSourceCardSelected(selectedType: SourceCardSelectedType,
                                  hubNeededMode: Int,
                                  isDefaultCard: Boolean,
                                  rowNumber: Int,
                                  sourceBankId: String) {
            val params = Bundle().apply {
                putInt("SelectedType", selectedType.code)
                putInt("HubNeededMode", hubNeededMode)
                putBoolean("IsDefaultCard", isDefaultCard)
                putInt("RowNumber", rowNumber)
                putString("SourceBankId", sourceBankId)
            }
            AnalyticsDispatcher.trackEvent(CT_SCS, params)
        }

        fun logTransactionListOpened() {
            AnalyticsDispatcher.trackEvent(CT_TL, Bundle())
        }

        @JvmStatic
        fun logSourceBankClicked() {
            // The Action value is the fixed text "Clicked"; no caller data is sent.
            val params = Bundle().apply {
                putString("Action", "Clicked")
            }
            AnalyticsDispatcher.trackEvent(CT_SSB, params)
        }

        /**
         * Sets a user property named by serviceNameKey rather than tracking an event; when value
         * is null, no dispatcher call is made.
         */
        fun logStringEvent(serviceNameKey: String, value: String?) {
            value?.let {
                AnalyticsDispatcher.setUserProperty(serviceNameKey, it)
            }
        }
    }
}
