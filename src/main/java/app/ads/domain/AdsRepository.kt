package app.ads.domain

import app.ads.banner.DynamicBanner
import app.ads.report.AdsPlacementData
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod

/**
 * The ads back end as the banner use cases see it (implemented by app.ads.report.AdsRepositoryImpl):
 * the warm-up config call, the banner fetch and the three report events (6-1, 6-2, 6-3).
 */
interface AdsRepository {
    suspend fun fetchAdsConfig(): Any?

    suspend fun fetchDynamicBanner(pid: String, ts: Long?, data: List<AdsPlacementData>): ApiResult<List<DynamicBanner>>

    suspend fun reportAdsMethod(method: AdsReportMethod, pid: String, duration: Long, bid: String?, ts: Long?)

    suspend fun reportAdsLoadStart(pid: String, id: String, index: Int?, duration: Long, ms: Long)

    suspend fun reportAdsLoadEnd(pid: String, id: String, index: Int?, duration: Long, ms: Long)
}
