package ir.welvotra.android.dashboard.presentation.home

internal class IndexedListNullGetter2<T>(private val items: List<T>) : (Int) -> T? {
    // Looks the item up but never reports a content type.
    override fun invoke(index: Int): T? {
        // An out-of-range index still throws here, even though the result is discarded.
        items.get(index)
        return null
    }
}
