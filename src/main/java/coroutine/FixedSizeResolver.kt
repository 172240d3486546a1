package coroutine

/** A [SizeResolver] that returns a fixed size. */
class FixedSizeResolver(val size: Size2) : SizeResolver {

    override suspend fun size() = size

    /**
     * Two resolvers are equal exactly when their sizes are equal.
     */
    override fun equals(other: Any?) = this === other ||
            other is FixedSizeResolver &&
            size == other.size

    override fun hashCode() = size.hashCode()
}
