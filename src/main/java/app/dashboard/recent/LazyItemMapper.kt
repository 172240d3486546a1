/*
 * Maps a list index to transform's result for the transaction at that index. An out-of-range index
 * throws.
 */
package app.dashboard.recent

import ir.welvotra.android.dashboard.domain.model.RecentTransaction

internal class LazyItemMapper(
    private val transform: (RecentTransaction) -> Any?,
    private val items: List<RecentTransaction>
) : (Int) -> Any? {
    override fun invoke(index: Int) = transform(items[index])
}
