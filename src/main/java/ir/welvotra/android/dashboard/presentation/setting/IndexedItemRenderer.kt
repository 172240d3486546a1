/*
 * Adapts an item list and an (index, item) renderer into an index-only function.
 */
package ir.welvotra.android.dashboard.presentation.setting

internal class IndexedItemRenderer(private val renderer: (Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until items.size.
     */
    fun renderItem(index: Int): Any {
        return renderer(
            index,
            items[index],
        )
    }

    override fun invoke(index: Int): Any = renderItem(index)
}
