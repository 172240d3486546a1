package app.distribution

import com.cyvirel.app.config.AppConfig

/**
 * The Cafe Bazaar distribution (code 32), also the name shown for an unknown code. Its name is the
 * second entry of the store_names array (app.barcode.StoreNames).
 */
class StoreTypeSecond private constructor() :
    DistributionId(AppConfig.DistributionType.CAFE_BAZAAR.distributionCode) {

    companion object {
        @JvmField
        val instance = StoreTypeSecond()
    }
}
