package app.distribution

import com.cyvirel.app.config.AppConfig

/**
 * The Mobi Book distribution (code 34). Its name is the
 * fourth entry of the store_names array (app.barcode.StoreNames).
 */
class StoreTypeFourth private constructor() :
    DistributionId(AppConfig.DistributionType.MOBI_BOOK.distributionCode) {

    companion object {
        @JvmField
        val instance = StoreTypeFourth()
    }
}
