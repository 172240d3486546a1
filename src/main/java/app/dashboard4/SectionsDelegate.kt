/*
 * Serves dashboard sections by syncing widgets in the caller's RequestMode and returning the data
 * source's result, cast to a typed ApiResult.
 */
package app.dashboard4

import app.dashboard3.DashboardDataSource
import app.lifecycle2.ApiResult
import dashboard.model.DashboardSection
import ir.welvotra.android.core.sync.domain.model.RequestMode

class SectionsDelegate(
    private val repository: DashboardDataSource
) : GetDashboardSectionsUseCase {
    override suspend fun getDashboardSections(mode: RequestMode): ApiResult<List<DashboardSection>?> {
        return repository.syncWidgets(mode) as ApiResult<List<DashboardSection>?>
    }
}
