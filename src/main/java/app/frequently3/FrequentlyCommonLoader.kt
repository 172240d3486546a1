/*
 * Loads the active common items of one input type and orders them in two passes, first by id
 * descending, then by isDefault with true first.
 */
package app.frequently3

import app.frequently.FrequentlyCommonDao
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyCommon

class FrequentlyCommonLoader(private val frequentlyCommonRepo: FrequentlyCommonDao) : FrequentlyInputTypeHandler {


    /**
     * sortedWith is stable, so the second pass keeps the id order inside each group. For example,
     * ids 1 (default), 2 and 3 become 3, 2, 1 and then 1, 3, 2.
     */
    override suspend fun submitInputType(type: FrequentlyInputType): List<FrequentlyCommon> {
        return (frequentlyCommonRepo.getActiveByType(type.id) as List<FrequentlyCommon>)
            .sortedWith(FrequentlyCommonIdComparator())
            .sortedWith(FrequentlyCommonOrderComparator())
    }

    class FrequentlyCommonIdComparator : Comparator<FrequentlyCommon> {
        override fun compare(m1: FrequentlyCommon, m2: FrequentlyCommon): Int {
            return compareValues(m2.id, m1.id)
        }
    }

    class FrequentlyCommonOrderComparator : Comparator<FrequentlyCommon> {
        override fun compare(m1: FrequentlyCommon, m2: FrequentlyCommon): Int {
            return compareValues(m2.isDefault, m1.isDefault)
        }
    }

}
