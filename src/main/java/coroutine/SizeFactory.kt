package coroutine

/** Create a [Size2]. */
fun create(width: Int, height: Int) = Size2(Dimension(width), Dimension(height))

/** Return 'true' if this size equals [Size2.UNSPECIFIED]. */
val Size2.isUnspecified: Boolean
    get() = this == Size2.UNSPECIFIED
