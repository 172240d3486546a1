/*
 * Immutable inbox screen state, with defaults describing an empty, idle inbox.
 */
package inbox

data class InboxState(
    val tags: List<*> = emptyList<Any>(),
    val messages: List<*> = emptyList<Any>(),
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val selectedFilter: String? = null
)
