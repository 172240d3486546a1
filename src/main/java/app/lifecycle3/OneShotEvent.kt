package app.lifecycle3

/**
 * Used as a wrapper for data, supporting single-time event delivery.
 *
 * @param content The value that's being wrapped.
 */
public class OneShotEvent(content: Any?, handled: Boolean = false)  {

    private val content: Any? = content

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
    public fun consume(): Any? {
        // After the first consume, every later call returns null; peekContent still returns the
        // content.
        if (handled) {
            return null
        } else {
            handled = true
            return content
        }
    }

    /**
     * Returns the content, even if it's already have been handled.
     */
    public fun peekContent(): Any? = content
}
