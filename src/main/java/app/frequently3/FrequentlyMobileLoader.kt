/*
 * refresh returns all active mobile entries with the defaults first, each group ordered from the
 * highest id to the lowest.
 */
package app.frequently3

import app.frequently.FrequentlyMobileDao
import ir.welvotra.android.frequently.entity.FrequentlyMobile

class FrequentlyMobileLoader(private val frequentlyMobileRepo: FrequentlyMobileDao) : ItemsRefresher {

    override suspend fun refresh(): List<FrequentlyMobile> {
        // The list from getAllActive is cast to a list of mobiles before sorting. Each sortedWith
        // returns a new list, and the stable second pass keeps the id order within each group.
        return (frequentlyMobileRepo.getAllActive() as List<FrequentlyMobile>)
            .sortedWith(FrequentlyMobileIdComparator())
            .sortedWith(FrequentlyMobileOrderComparator())
    }

    class FrequentlyMobileOrderComparator : Comparator<FrequentlyMobile> {
        override fun compare(m1: FrequentlyMobile, m2: FrequentlyMobile): Int {
            return compareValues(m2.isDefault, m1.isDefault)
        }
    }

    class FrequentlyMobileIdComparator : Comparator<FrequentlyMobile> {
        override fun compare(m1: FrequentlyMobile, m2: FrequentlyMobile): Int =
            compareValues(m2.id, m1.id)
    }


}
