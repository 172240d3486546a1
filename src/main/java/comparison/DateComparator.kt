package comparison

/** Orders two instants in millis; a missing one comes first, two missing ones are equal. */
object DateComparator : Comparator<Long?> {
    override fun compare(first: Long?, second: Long?): Int = when {
        first == null && second == null -> 0
        first == null -> -1
        second == null -> 1
        else -> first.compareTo(second)
    }
}
