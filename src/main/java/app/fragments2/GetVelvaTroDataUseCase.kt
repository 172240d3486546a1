package app.fragments2

import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataResult
import di.module.SettingsStore
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.velvatro.data.mapper.parseVelvaTroItems
import ir.welvotra.android.velvatro.data.mapper.toVelvaTroItem
import ir.welvotra.android.velvatro.domain.model.VelvaTroItem
import sync2.SyncRequests

/**
 * The service intro (VelvaTro) to show for the given services: the first intro of the synced
 * intro list (sync service 255), in server order, that is unseen, unexpired and names one of the
 * services' menu ids. With markSeen its id is stored as seen once it maps to an item.
 * Anything else (a failed sync, unreadable data, no match) is Failure(Unit).
 */
class GetVelvaTroDataUseCase(
    private val syncService: ItemRepository,
    private val preference: SettingsStore,
) {

    suspend operator fun invoke(services: List<*>, markSeen: Boolean): ApiResult<VelvaTroItem> {
        val result = syncService.fetchPage(SyncRequests.createRequest(Service2.VelvaTro, RequestMode.EXCLUDE_DIRTY))
        val intros = ((result as? ApiResult.Success<*>)?.value as? SyncDataResult)?.data?.parseVelvaTroItems()
            ?: return ApiResult.Failure(Unit)
        val seenIds = getSeenIds()
        val item = intros
            .filter { it.id !in seenIds && it.menuId in services }
            .firstOrNull { (it.expireDate ?: 0) > System.currentTimeMillis() }
            ?.toVelvaTroItem()
            ?: return ApiResult.Failure(Unit)
        if (markSeen) {
            preference.putList(KEY_SEEN, (seenIds + item.id).map { it.toString() })
        }
        return ApiResult.Success(item)
    }

    private fun getSeenIds(): List<Long> =
        preference.getList(KEY_SEEN, emptyList()).mapNotNull { it.toLongOrNull() }

    companion object {
        private const val KEY_SEEN = "prefVelvaTroSeenServicesIdList"
    }
}
