/*
 * Handles a common-item callback by passing that item to removeCommon on the common DAO; nothing
 * is returned or checked.
 */
package app.frequently3

import app.frequently.FrequentlyCommonDao
import ir.welvotra.android.frequently.entity.FrequentlyCommon

class FrequentlyCommonSaver(private val frequentlyCommonRepo: FrequentlyCommonDao) : FrequentlyCommonListener {
    override fun onCommon(commonItem: FrequentlyCommon) {
        frequentlyCommonRepo.removeCommon(commonItem)
    }
}
