/*
 * Handles a mobile callback by passing that entry to remove on the mobile DAO; nothing is returned
 * to the caller.
 */
package app.frequently3

import app.frequently.FrequentlyMobileDao
import ir.welvotra.android.frequently.entity.FrequentlyMobile

class FrequentlyMobileSaver(private val frequentlyMobileRepo: FrequentlyMobileDao) : FrequentlyMobileListener {
    override fun onMobile(frequentlyMobile: FrequentlyMobile) {
        frequentlyMobileRepo.remove(frequentlyMobile)
    }
}
