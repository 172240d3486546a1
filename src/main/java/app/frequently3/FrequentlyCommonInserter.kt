/*
 * Persists a common item for an input type by passing the type's id and the item to the common
 * DAO's saveCommon, with the fixed flags false and true.
 */
package app.frequently3

import app.frequently.FrequentlyCommonDao
import ir.welvotra.android.frequently.FrequentlyInputType
import ir.welvotra.android.frequently.entity.FrequentlyCommon

class FrequentlyCommonInserter(private val frequentlyCommonRepo: FrequentlyCommonDao) : FrequentlyCommitter {

    override suspend fun submitCommon(type: FrequentlyInputType, common: FrequentlyCommon) {
        frequentlyCommonRepo.saveCommon(type.id, common, false, true)
    }

}
