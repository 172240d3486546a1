package app.service

import ir.welvotra.android.core.sync.domain.model.RequestMode

/**
 * mode defaults to RequestMode.DEFAULT when a caller gives only zendeVik.
 */
data class SyncDataRequest(
    val zendeVik: Service2,
    val mode: RequestMode = RequestMode.DEFAULT
)
