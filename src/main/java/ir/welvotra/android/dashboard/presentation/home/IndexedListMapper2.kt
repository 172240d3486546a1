/*
 * Maps an index to transform(index, item) over a non-null list; an out-of-range index throws from
 * get.
 */
package ir.welvotra.android.dashboard.presentation.home

internal class IndexedListMapper2<T, R>(
    private val items: List<T>,
    private val transform: (Int, T) -> R
) : (Int) -> R {
    override fun invoke(index: Int): R {
        val item = items.get(index)
        return transform(index, item)
    }
}
