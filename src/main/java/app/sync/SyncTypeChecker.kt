/*
 * Checks whether raw sync text can be parsed for a given sync type. updateItem sends the text to
 * the parser for that type and reports whether it produced data. isValid tells whether a type is
 * one of the nine this class handles.
 */
package app.sync

import app.analytics2.parseAgreementUrls
import app.bill.parseBillModel
import app.calendar.parseOccasionsSync
import app.items.ItemStore
import app.mvp.sync.parseTelepardazSyncData
import app.service.Service2
import app.syncdata.SyncDataParser
import app.wallet.WalletSyncParser as CardBinder
import com.cyvirel.app.hybrid.toTimeoutSyncData
import com.cyvirel.app.mvp.payment.PaymentJsonParser

class SyncTypeChecker : ItemStore {
    /**
     * This list matches the branches in updateItem, so a type that is valid here always has a
     * parser.
     */
    private val syncTypes =
        listOf(
            Service2.BillOld,
            Service2.Telepardaz,
            Service2.PrivacyPolicy,
            Service2.CalendarOccasions,
            Service2.HybridTimeout,
            Service2.Balance,
            Service2.PinVerification,
            Service2.SyncData,
            Service2.CardBinding
        )

    // True only when the text parses to non-null data of the given sync type; parse failures count as false.
    override suspend fun updateItem(item: Service2, text: String): Boolean {
        return try {
            val result = when (item) {
                Service2.BillOld -> text.parseBillModel()
                Service2.Telepardaz -> parseTelepardazSyncData(text)
                Service2.PrivacyPolicy -> text.parseAgreementUrls()
                Service2.CalendarOccasions -> text.parseOccasionsSync()
                Service2.HybridTimeout -> text.toTimeoutSyncData()
                Service2.Balance -> PaymentJsonParser.parseBalanceSync(text)
                Service2.PinVerification -> PaymentJsonParser.parseCardConfig(text)
                Service2.SyncData -> SyncDataParser.parse(text)
                Service2.CardBinding -> CardBinder.parse(text)
                else -> null
            }
            result != null
        } catch (e: Exception) {
            false
        }
    }

    override fun isValid(zendeVik: Service2): Boolean {
        return syncTypes.contains(zendeVik)
    }

}
