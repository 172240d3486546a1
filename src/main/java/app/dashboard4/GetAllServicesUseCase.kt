package app.dashboard4

import app.lifecycle2.ApiResult
import dashboard.model.AllServicesPack
import ir.welvotra.android.core.sync.domain.model.RequestMode

/**
 * The dashboard's all-services list: every service pack, fetched as the request mode allows.
 */
interface GetAllServicesUseCase {
    suspend fun getAllServices(mode: RequestMode): ApiResult<List<AllServicesPack>>
}
