/*
 * Keeps per-card usage counts in a repository, using a transaction store as the source for a full
 * recount. The init block fetches both DAOs once from the service locator, so the locator must
 * already be able to supply a ServiceProvider when this object is first touched. getUsageCount and
 * incrementUsageCount act only on a card already in the repository. recountCardUsage rebuilds
 * counts from stored card-transfer transactions.
 */
package app.belvotix

import api.request.RequestType
import app.di.PaymentApplication
import app.frequently.FrequentlyDestCardDao
import ir.welvotra.android.appayment.core.model.TransactionRecordItem
import app.locator.ServiceLocator
import app.transactions3.TransactionRecordDao

object BelvoTixTracker {

    private var transactionStore: TransactionRecordDao
    private var belvoTixRepository: FrequentlyDestCardDao

    /**
     * Runs once, on first access to the object, so a missing ServiceProvider registration fails
     * here rather than later.
     */
    init {
        val provider =
            ServiceLocator.get(PaymentApplication.getContext(), ServiceProvider::class.java)
        transactionStore = provider.getTransactionStore()
        belvoTixRepository = provider.getBelvoTixRepository()
    }

    fun getUsageCount(cardNumber: String): Int {
        val card = belvoTixRepository.findByValue(cardNumber)
        // An unknown card reads as 0.
        return card?.usedCount ?: 0
    }

    fun incrementUsageCount(cardNumber: String) {
        val card = belvoTixRepository.findByValue(cardNumber)
        // An unknown card is never added here, so the call does nothing for it.
        if (card != null)
            belvoTixRepository.setCardDetail(cardNumber, card.usedCount + 1)
    }

    fun recountCardUsage() {
        val transactions: List<TransactionRecordItem> =
            transactionStore.findByOperationCode(RequestType.CardTransfer.code) as List<TransactionRecordItem>
        val cardNumbers = ArrayList<String>()
        transactions.forEach {
            // Only the first dddd-dddd-dddd-dddd match in each transaction's details is used, and
            // transactions with no match are skipped.
            val finalCardNumber =
                "\\d{4}-\\d{4}-\\d{4}-\\d{4}".toRegex().find(it.transactionDetails)?.value
            finalCardNumber?.let { cardNumbers.add(it) }
        }
        if (cardNumbers.size > 0) {
            // Most used card numbers first
            val sortData = cardNumbers.groupingBy { it }.eachCount().toList()
                .sortedWith(compareByDescending { countPair -> countPair.second }).toMap()
            // Counts are passed as totals, not added: three transfers naming card A and one naming
            // card B pass 3 for A and 1 for B. Cards in no transfer are not touched.
            sortData.forEach { (card, count) ->
                belvoTixRepository.setCardDetail(card, count)
            }
        }
    }

    interface ServiceProvider {
        fun getTransactionStore(): TransactionRecordDao
        fun getBelvoTixRepository(): FrequentlyDestCardDao
    }


}
