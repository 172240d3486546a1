package ir.welvotra.android.dashboard.presentation.transactions

/**
 * Gives null for every valid index, and throws for an invalid one.
 */
private class NullItemProvider(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Accessed only for its bounds check; the result is always null.
        @Suppress("UNUSED_EXPRESSION")
        items[index]
        return null
    }
}
