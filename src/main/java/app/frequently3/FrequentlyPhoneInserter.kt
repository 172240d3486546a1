/*
 * Saves a phone entry by calling savePhone on the phone DAO with the fixed flag false and
 * returning nothing.
 */
package app.frequently3

import app.frequently.FrequentlyPhoneDao
import ir.welvotra.android.frequently.entity.FrequentlyPhone

class FrequentlyPhoneInserter(private val frequentlyPhoneRepo: FrequentlyPhoneDao) : FrequentlyPhoneSubmitter {

    override suspend fun submitPhone(phone: FrequentlyPhone) {
        frequentlyPhoneRepo.savePhone(phone, false)
    }

}
