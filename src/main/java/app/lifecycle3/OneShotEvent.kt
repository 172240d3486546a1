package app.lifecycle3

/**
 * Used as a wrapper for data, supporting single-time event delivery.
 *
 * @param content The value that's being wrapped.
 */
public class OneShotEvent<out T>(content: T, handled: Boolean = false)  {

    private val content: T = content

    private var handled = false
        /**
         * Runs after the property initializer, so a true constructor argument marks the event as
         * already handled.
         */
        init {
            if (handled) this.handled = true
        }
    /**
     * Returns the content and prevents its use again in case of already handled.
     */
    public fun consume(): T? {
        // After the first consume, every later call returns null; peekContent still returns the
        // content.
        if (handled) {
            return null
        } else {
            handled = true
            return content
        }
    }

    /** Callers also name consume so. */
    public fun getContentIfNotHandled(): T? = consume()

    /**
     * Returns the content, even if it's already have been handled.
     */
    public fun peekContent(): T = content
}
