/*
 * Handles a merchant callback by passing that merchant to markRemoved on the merchant DAO; no
 * result is returned or checked.
 */
package app.frequently3

import app.frequently.FrequentlyMerchantDao
import ir.welvotra.android.frequently.entity.FrequentlyMerchant

class FrequentlyMerchantSaver(private val frequentlyMerchantRepo: FrequentlyMerchantDao) : FrequentlyMerchantListener {
    override fun onMerchant(frequentlyMerchant: FrequentlyMerchant) {
        frequentlyMerchantRepo.markRemoved(frequentlyMerchant)
    }
}
