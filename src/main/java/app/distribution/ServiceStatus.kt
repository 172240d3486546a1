package app.distribution

import com.cyvirel.app.config.AppConfig

/**
 * The distribution that is expected to run without Google Play services: the direct download
 * (code 30). The splash goes on without Play services only for this distribution.
 */
class ServiceStatus private constructor() :
    DistributionId(AppConfig.DistributionType.DIRECT.distributionCode) {

    companion object {
        @JvmField
        val instance = ServiceStatus()

        val expectedStatus: DistributionId
            get() = instance
    }
}
