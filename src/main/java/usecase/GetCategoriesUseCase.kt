package usecase

import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataError
import app.service.SyncDataResult
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.dashboard.core.parseSortableCategoryPacks
import ir.welvotra.android.dashboard.core.toCategory
import ir.welvotra.android.dashboard.domain.model.CategoryItem
import ir.welvotra.android.dashboard.domain.model.Logos
import model.CategorySection
import result.Result2
import sync2.SyncRequests

/**
 * The service categories (the categories page's list): the categories sync (Service2.Categories,
 * 204.2.20) read through the sync store, its packs in their "sort" order, each pack's categories
 * mapped to [CategoryItem]s (a category without id or sync id is skipped). A failed sync gives its
 * message; an unreadable answer a failure without one.
 */
class GetCategoriesUseCase(private val syncService: ItemRepository) {

    suspend fun execute(mode: RequestMode = RequestMode.DEFAULT): Result2<List<CategorySection>> {
        return when (val result = syncService.fetchPage(SyncRequests.createRequest(Service2.Categories, mode)) as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                val packs = (result.value as SyncDataResult).data.parseSortableCategoryPacks()
                    ?: return Result2.Failure(Unit)
                Result2.Success(packs.sortedBy { it.sort ?: Int.MAX_VALUE }.map { pack ->
                    CategorySection(
                        syncId = pack.syncId,
                        items = pack.categoryPack?.categories.orEmpty().mapNotNull { it.toCategory() }.map { category ->
                            CategoryItem(
                                color = category.color,
                                id = category.id,
                                logo = category.logo,
                                logos = category.categoryLogos?.let { Logos(it.rtl, it.ltr) },
                                name = category.name,
                                syncId = category.syncId,
                            )
                        }
                    )
                })
            }
            is ApiResult.Failure<*> -> Result2.Failure((result.value as? SyncDataError)?.message ?: Unit)
        }
    }
}
