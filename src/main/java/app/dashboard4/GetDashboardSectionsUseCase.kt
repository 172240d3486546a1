package app.dashboard4

import app.lifecycle2.ApiResult
import dashboard.model.DashboardSection
import ir.welvotra.android.core.sync.domain.model.RequestMode

/**
 * The dashboard's home sections (top icons, banners …), fetched as the request mode allows; the
 * list is null when the synced page holds none.
 */
interface GetDashboardSectionsUseCase {
    suspend fun getDashboardSections(mode: RequestMode): ApiResult<List<DashboardSection>?>
}
