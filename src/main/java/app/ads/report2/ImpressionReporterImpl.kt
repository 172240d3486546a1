/*
 * Submits metrics by forwarding each argument to the repository's load-end report, with
 * collectedAt before timestamp.
 */
package app.ads.report2

import app.ads.domain.AdsRepository

class ImpressionReporterImpl(
    private val repository: AdsRepository,
) : MetricsReporter {
    override suspend fun submitMetrics(id: String, adSystem: String, timestamp: Long, collectedAt: Int?, type: Long) =
        repository.reportAdsLoadEnd(id, adSystem, collectedAt, timestamp, type)
}
