/*
 * Records metrics by forwarding each argument to the repository's load-start report, with
 * collectedAt before timestamp.
 */
package app.ads.report2

import app.ads.domain.AdsRepository

class ClickReporterImpl(
    private val repository: AdsRepository,
) : MetricsRecorder {
    override suspend fun recordMetrics(id: String, adSystem: String, timestamp: Long, collectedAt: Int?, type: Long) =
        repository.reportAdsLoadStart(id, adSystem, collectedAt, timestamp, type)
}
