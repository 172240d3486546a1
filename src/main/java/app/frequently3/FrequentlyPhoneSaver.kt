package app.frequently3

import app.frequently.FrequentlyPhoneDao
import ir.welvotra.android.frequently.entity.FrequentlyPhone

class FrequentlyPhoneSaver(private val frequentlyPhoneRepo: FrequentlyPhoneDao) : FrequentlyPhoneListener {
    override fun onPhone(frequentlyPhone: FrequentlyPhone) {
        // Each notification deletes the phone through the DAO; nothing is inserted here.
        frequentlyPhoneRepo.deletePhone(frequentlyPhone)
    }
}
