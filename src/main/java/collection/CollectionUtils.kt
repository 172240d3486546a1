package collection

/**
 * Null checks over several values at once: a value is "empty" when it is null or an empty
 * collection.
 */
object CollectionUtils {
    @JvmStatic
    fun isNullOrEmpty(vararg values: Any?): Boolean = values.all { it == null || (it is Collection<*> && it.isEmpty()) }

    @JvmStatic
    fun allNull(vararg values: Any?): Boolean = values.all { it == null }

    @JvmStatic
    fun allNotNull(vararg values: Any?): Boolean = values.all { it != null }
}
