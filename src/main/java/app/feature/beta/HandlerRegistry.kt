/*
 * Maps integer command codes to ActivityNavigator handlers; registering a code again replaces its
 * handler, and unknown codes return null.
 */
package app.feature.beta

object HandlerRegistry {
    // LinkedHashMap keeps insertion order naturally
    private val handlers = LinkedHashMap<Int, ActivityNavigator>()

    @JvmStatic
    fun getHandler(cmd: Int): ActivityNavigator? {
        return handlers[cmd]
    }

    @JvmStatic
    fun register(cmd: Int, handler: ActivityNavigator) {
        handlers[cmd] = handler
    }
}
