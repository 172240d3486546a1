/*
 * Acts as a function from list index to the transformed element at that index; an out-of-range
 * index throws.
 */
package app.dashboard.drawer

class ItemIndexMapper<T, R>(
    private val items: List<T>,
    private val transform: (T) -> R,
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return transform(items[index])
    }
}
