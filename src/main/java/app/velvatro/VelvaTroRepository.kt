package app.velvatro

import app.lifecycle2.ApiResult
import ir.welvotra.android.velvatro.domain.model.VelvaTroItem

/**
 * The service intros (VelvaTro): the first unseen, unexpired intro that names one of the given
 * services' menu ids; with markSeen its id is kept as seen.
 */
internal interface VelvaTroRepository {
    suspend fun getUnseenVelvaTro(services: List<Int>, markSeen: Boolean): ApiResult<VelvaTroItem>
}
