/*
 * Holds a width and a height that compare by value and can be destructured as (width, height),
 * with UNSPECIFIED marking both as undefined.
 */
package coroutine

/** A width and a height. */
class Size2(
    val width: Dimension,
    val height: Dimension
) {


    operator fun component1(): Dimension = width

    operator fun component2(): Dimension = height

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    /**
     * Equal sizes always share a hash, because both equals and hashCode use only width and height.
     */
    override fun hashCode() = 31 * width.hashCode() + height.hashCode()

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {

        /** A size whose width and height are both [Dimension.Undefined]. */
        @JvmField
        val UNSPECIFIED = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
