/*
 * Index lookup like LazyItemMapper's: p1 picks a transaction and transform's result for it is
 * returned, throwing on an out-of-range index.
 */
package app.dashboard.recent

import ir.welvotra.android.dashboard.domain.model.RecentTransaction

internal class ListItemMapper(
    private val transform: (RecentTransaction) -> Any?,
    private val items: List<RecentTransaction>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = transform(items[p1])
}
