/*
 * Whatever its method name says, this loader only reads: it returns the active phones, defaults
 * first, with higher ids first inside each group.
 */
package app.frequently3

import app.frequently.FrequentlyPhoneDao
import ir.welvotra.android.frequently.entity.FrequentlyPhone

class FrequentlyPhoneLoader(private val frequentlyPhoneRepo: FrequentlyPhoneDao) : ItemsClearer {

    /**
     * Nothing is removed here. For example, phones with ids 4, 7 (default) and 9 come back as 7,
     * 9, 4.
     */
    override suspend fun clear(): List<FrequentlyPhone> {
        return frequentlyPhoneRepo.getActivePhones()
            .sortedWith(FrequentlyPhoneIdComparator())
            .sortedWith(FrequentlyPhoneOrderComparator())
    }

    class FrequentlyPhoneOrderComparator : Comparator<FrequentlyPhone> {
        override fun compare(m1: FrequentlyPhone, m2: FrequentlyPhone): Int {
            return compareValues(m2.isDefault, m1.isDefault)
        }
    }

    class FrequentlyPhoneIdComparator : Comparator<FrequentlyPhone> {
        override fun compare(m1: FrequentlyPhone, m2: FrequentlyPhone): Int =
            compareValues(m2.id, m1.id)
    }

}
