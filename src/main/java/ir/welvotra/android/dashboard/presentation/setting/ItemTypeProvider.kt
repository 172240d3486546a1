/*
 * Exposes an index-to-type function that returns null for each valid index and throws for an
 * out-of-range one.
 */
package ir.welvotra.android.dashboard.presentation.setting

private class ItemTypeProvider(private val items: List<Any>) : (Int) -> Any? {
    fun itemTypeAt(index: Int): Any? {
        items[index]
        return null
    }

    override fun invoke(index: Int): Any? = itemTypeAt(index)
}
