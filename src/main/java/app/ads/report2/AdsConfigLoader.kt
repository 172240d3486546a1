/*
 * Flushing only asks the repository to fetch the ads config.
 */
package app.ads.report2

import app.ads.domain.AdsRepository

class AdsConfigLoader(
    private val repository: AdsRepository,
) : ReportFlusher {
    override suspend fun flush() = repository.fetchAdsConfig()
}
