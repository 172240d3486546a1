/*
 * Adapts the data source's widget load into a typed ApiResult of service packs for
 * GetAllServicesUseCase callers.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import app.lifecycle2.ApiResult
import dashboard.model.AllServicesPack
import ir.welvotra.android.core.sync.domain.model.RequestMode

class AllServicesFetcher(
    private val repository: DashboardDataSource
) : GetAllServicesUseCase {

    override suspend fun getAllServices(mode: RequestMode): ApiResult<List<AllServicesPack>> {
        return when (val result = repository.loadWidgetsFor(mode) as ApiResult<*>) {
            is ApiResult.Success -> ApiResult.Success(result.value as List<AllServicesPack>)
            is ApiResult.Failure<*> -> ApiResult.Failure(result.value)
        }
    }
}
