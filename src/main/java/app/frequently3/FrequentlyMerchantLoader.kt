/*
 * Returns the active merchants with the default ones first and, inside each group, higher ids
 * before lower ones.
 */
package app.frequently3

import app.frequently.FrequentlyMerchantDao
import ir.welvotra.android.frequently.entity.FrequentlyMerchant

class FrequentlyMerchantLoader(private val frequentlyMerchantRepo: FrequentlyMerchantDao) : ItemsLoader {

    /**
     * The id sort must run before the stable isDefault sort. With the two calls swapped, the final
     * order would be by id alone.
     */
    override suspend fun load(): List<FrequentlyMerchant> {
        return frequentlyMerchantRepo.getActiveMerchants()
            .sortedWith(FrequentlyMerchantIdComparator())
            .sortedWith(FrequentlyMerchantOrderComparator())
    }

    class FrequentlyMerchantOrderComparator : Comparator<FrequentlyMerchant> {
        override fun compare(m1: FrequentlyMerchant, m2: FrequentlyMerchant): Int {
            return compareValues(m2.isDefault, m1.isDefault)
        }
    }

    class FrequentlyMerchantIdComparator : Comparator<FrequentlyMerchant> {
        override fun compare(m1: FrequentlyMerchant, m2: FrequentlyMerchant): Int =
            compareValues(m2.id, m1.id)
    }

}
