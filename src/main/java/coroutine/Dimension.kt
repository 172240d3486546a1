package coroutine

/** A dimension: either a positive number of pixels or undefined. */
sealed class Dimension {

    class Px(val px: Int) : Dimension() {

        init {
            // Zero and negative pixel counts are rejected. Use Undefined for an unknown size.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?) = this === other || other is Px && px == other.px

        override fun hashCode() = px

        override fun toString() = px.toString()
    }

    object Undefined : Dimension() {

        override fun toString() = "Dimension.Undefined"
    }
}
