/*
 * Maps an index to transform(index, item) over a list that may hold nulls; an out-of-range index
 * throws.
 */
package ir.welvotra.android.dashboard.presentation.home

internal class IndexedListMapper<T, R>(
    private val items: List<T?>,
    private val transform: (Int, T?) -> R
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return transform(index, items[index])
    }
}
