package app.fragments2

import app.lifecycle2.ApiResult
import app.velvatro.VelvaTroRepository
import ir.welvotra.android.velvatro.domain.model.VelvaTroItem

/**
 * The service intro (VelvaTro) to show for the given services' menu ids, from the intro
 * repository (the synced intro list, sync service 255, and the intros already seen). Anything
 * else (a failed sync, unreadable data, no match) is Failure(Unit).
 */
internal class GetVelvaTroDataUseCase(
    private val repository: VelvaTroRepository,
) {

    suspend operator fun invoke(services: List<*>, markSeen: Boolean): ApiResult<VelvaTroItem> =
        repository.getUnseenVelvaTro(services.filterIsInstance<Int>(), markSeen)
}
