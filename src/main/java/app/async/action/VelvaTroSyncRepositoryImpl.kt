/*
 * Fetches one page of VelvaTro sync data and returns the parsed DTOs wrapped in an ApiResult.
 * execute first checks connectivity, then requests the page with RequestMode.EXCLUDE_DIRTY. Every
 * failure path becomes Failure carrying Unit: no network, a failed fetch, or data that cannot be
 * parsed.
 */
package app.async.action

import android.content.Context
import app.data.items.ItemRepository
import app.lifecycle2.ApiResult
import app.service.Service2
import app.service.SyncDataRequest
import app.service.SyncDataResult
import app.util2.NetworkUtils
import ir.welvotra.android.core.sync.domain.model.RequestMode
import ir.welvotra.android.velvatro.data.mapper.parseVelvaTroItems
import velvatro.VelvaTroResponseDto as IntroResponseDto

class VelvaTroSyncRepositoryImpl(
    private val context: Context,
    private val syncService: ItemRepository
) : SuspendAction {

    override suspend fun execute(): ApiResult<List<IntroResponseDto>> {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return ApiResult.Failure(value = Unit)
        }

        val request = SyncDataRequest(
            zendeVik = Service2.VelvaTro,
            mode = RequestMode.EXCLUDE_DIRTY,
        )

        return when (val result = syncService.fetchPage(request) as ApiResult<*>) {
            is ApiResult.Success -> {
                val parsed: List<IntroResponseDto>? =
                    (result.value as SyncDataResult).data.parseVelvaTroItems()
                // A null from parseVelvaTroItems means the payload could not be parsed, so it is
                // reported as a failure instead of an empty success.
                if (parsed != null) {
                    ApiResult.Success(value = parsed)
                } else {
                    ApiResult.Failure(value = Unit)
                }
            }

            is ApiResult.Failure<*> -> ApiResult.Failure(value = Unit)
        }
    }
}
