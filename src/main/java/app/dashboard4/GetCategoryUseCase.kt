package app.dashboard4

import app.lifecycle2.ApiResult
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.domain.model.CategoryServicesPack

/**
 * One category's service packs (the category synced under syncId), fetched as the request mode allows.
 */
interface GetCategoryUseCase {
    suspend fun getCategory(syncId: String, mode: RequestMode): ApiResult<List<CategoryServicesPack>>
}
