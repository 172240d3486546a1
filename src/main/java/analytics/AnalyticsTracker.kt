package analytics

import ir.welvotra.android.appayment.core.base.SourceType

/**
 * Where the payment being prepared was started from (the user, a recent item, a deep link ...),
 * set by the older service pages as the user moves through them.
 */
object AnalyticsTracker {
    @Volatile
    var sourceType: SourceType? = null

    /** The same source in the payment request's own type (matched by source id); null while unset. */
    fun requestSourceType(): ir.welvotra.android.core.message.domain.model.SourceType? =
        sourceType?.let { ir.welvotra.android.core.message.domain.model.SourceType.getBySourceId(it.sourceId) }
}
