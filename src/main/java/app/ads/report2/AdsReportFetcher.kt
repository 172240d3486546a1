/*
 * Fetches a dynamic banner through the repository and passes a success through unchanged. On
 * failure, it first sends a GET_BANNER report through the submitter and then returns the same
 * failure value.
 */
package app.ads.report2

import app.ads.domain.AdsRepository
import app.error.ErrorResult
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.ads.domain.model.AdsReportMethod

class AdsReportFetcher(
    private val repository: AdsRepository,
    private val sendAdsReportUseCase: AdsReportSubmitter,
) : ReportSubmitter {
    override suspend fun submitReport(id: String, time: Long?, extra: List<*>): ApiResult<AdsReportData?> = when (val result = repository.fetchDynamicBanner(id, time, @Suppress("UNCHECKED_CAST") (extra as List<AdsReport>))) {
        is ApiResult.Success -> {
            ApiResult.Success(result.value)
        }

        is ApiResult.Failure<*> -> {
            // Every Failure is assumed to hold an ErrorResult; if info is null, the report gets
            // duration 0 and a null timestamp.
            val errorResult = result.value as ErrorResult
            val error = errorResult.info
            sendAdsReportUseCase.submitAdsReport(
                AdsReportMethod.GET_BANNER,
                id,
                error?.duration ?: 0L,
                null,
                error?.timestamp
            )
            ApiResult.Failure(result.value)
        }
    }
}
