/*
 * Looks up a category's service packs by syncId through the data source's widget data fetch, in
 * the caller's RequestMode; DashboardLoader calls it once for each all-services pack.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import app.lifecycle2.ApiResult
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.domain.model.CategoryServicesPack

class ServiceByModeDelegate(
    private val repository: DashboardDataSource
) : GetCategoryUseCase {
    override suspend fun getCategory(
        syncId: String,
        mode: RequestMode
    ): ApiResult<List<CategoryServicesPack>> {
        return repository.fetchWidgetData(syncId, mode) as ApiResult<List<CategoryServicesPack>>
    }
}
