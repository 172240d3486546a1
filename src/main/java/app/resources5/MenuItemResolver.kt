/*
 * Resolves an action request to an ActionModel taken from the dashboard menu. It fetches the old
 * dashboard page from the sync service without dirty data, then loads the returned data into the
 * menu manager. It then looks up one item, by id or by action name depending on the request kind.
 * A match becomes a user-sourced ActionModel; a failed fetch, no match or an exception during
 * loading and lookup gives null.
 */
package app.resources5

import action.ActionBuilderExtension
import app.data.items.ItemRepository as SyncService
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataResult
import com.cyvirel.app.managers.menu.MenuManager
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.sync.domain.model.RequestMode
import message.ActionModel
import sync2.SyncRequests

class MenuItemResolver(
    private val syncService: SyncService,
    private val menuManager: MenuManager
) : ActionBuilderExtension {
    override suspend fun build(request: ActionBuilderExtension.ActionRequest): ActionModel? {
        // The cast to ApiResult sits outside the try, so a fetch result of any other type throws
        // to the caller instead of yielding null.
        return when(val result = syncService.fetchPage(SyncRequests.createRequest(Service2.DashboardOld, RequestMode.EXCLUDE_DIRTY)) as ApiResult<*>){
            is ApiResult.Success<*> -> {
                val menuStructure = try {
                    // Loading comes before either lookup, and a value that is not a SyncDataResult
                    // fails this cast and ends in null.
                    menuManager.loadPages((result.value as SyncDataResult).data)
                    val result = when (request) {
                        is ActionBuilderExtension.ActionRequest.ActionIdRequest -> {
                            // findItemsById can return other entries, so the match on id is repeated.
                            menuManager.findItemsById(request.id)
                                .firstOrNull { it.id == request.id }
                        }
                        is ActionBuilderExtension.ActionRequest.ActionKeyRequest -> {
                            // From the search results, only an entry whose actionName equals the
                            // key exactly is taken, and the first such entry wins.
                            menuManager.searchItems(request.key)
                                .firstOrNull { it.actionName == request.key }
                        }
                    }
                    result?.let {
                        // The two null positions and the USER source type are the same for every
                        // model built here.
                        ActionModel(
                            it.type,
                            it.id,
                            null,
                            null,
                            it.name,
                            it.extraData,
                            SourceType.USER,
                            null,
                            null
                        )
                    }
                } catch (ex: Exception){
                    null
                }
                menuStructure
            }
            is ApiResult.Failure<*> -> {
                null
            }
        }
    }
}
