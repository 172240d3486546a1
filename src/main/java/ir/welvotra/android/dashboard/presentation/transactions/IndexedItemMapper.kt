/*
 * Maps an index to transform(index, items[index]); an out-of-range index throws.
 */
package ir.welvotra.android.dashboard.presentation.transactions

private class IndexedItemMapper<T, R>(
    private val transform: (index: Int, T) -> R,
    private val items: List<T>,
) : (Int) -> R {
    override fun invoke(index: Int): R = transform(index, items[index])
}
