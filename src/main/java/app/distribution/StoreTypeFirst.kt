package app.distribution

import com.cyvirel.app.config.AppConfig

/**
 * The Google Play distribution (code 31). Its name is the
 * first entry of the store_names array (app.barcode.StoreNames).
 */
class StoreTypeFirst private constructor() :
    DistributionId(AppConfig.DistributionType.GOOGLE_PLAY.distributionCode) {

    companion object {
        @JvmField
        val instance = StoreTypeFirst()
    }
}
