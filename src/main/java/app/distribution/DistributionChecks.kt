/*
 * Reports true when a code differs from the distribution's code.
 */
package app.distribution

object DistributionChecks {

    @JvmStatic
    fun isDifferentDistribution(code: Int, distributionId: DistributionId): Boolean {
        return code != distributionId.code
    }
}
