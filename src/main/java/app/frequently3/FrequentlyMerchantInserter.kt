/*
 * Stores a merchant by handing it to the merchant DAO's saveMerchant with the fixed flags false
 * and true; the call returns nothing.
 */
package app.frequently3

import app.frequently.FrequentlyMerchantDao
import ir.welvotra.android.frequently.entity.FrequentlyMerchant

class FrequentlyMerchantInserter(private val frequentlyMerchantRepo: FrequentlyMerchantDao) : FrequentlyMerchantSubmitter {

    override suspend fun submitMerchant(merchant: FrequentlyMerchant) {
        frequentlyMerchantRepo.saveMerchant(merchant, false, true)
    }

}
