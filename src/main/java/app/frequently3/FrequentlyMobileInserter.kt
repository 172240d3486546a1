/*
 * Saves a mobile entry through the mobile DAO's save with the single fixed flag false, returning
 * nothing to the caller.
 */
package app.frequently3

import app.frequently.FrequentlyMobileDao
import ir.welvotra.android.frequently.entity.FrequentlyMobile

class FrequentlyMobileInserter(private val frequentlyMobileRepo: FrequentlyMobileDao) : FrequentlyMobileSubmitter {

    override suspend fun submitMobile(mobile: FrequentlyMobile) {
        frequentlyMobileRepo.save(mobile, false)
    }

}
