package app.distribution

import com.cyvirel.app.config.AppConfig

/**
 * The Myket distribution (code 33). Its name is the
 * third entry of the store_names array (app.barcode.StoreNames).
 */
class StoreTypeThird private constructor() :
    DistributionId(AppConfig.DistributionType.MYKET.distributionCode) {

    companion object {
        @JvmField
        val instance = StoreTypeThird()
    }
}
