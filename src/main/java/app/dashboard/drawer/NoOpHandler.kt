/*
 * Accepts any value, including null, ignores it and always returns null.
 */
package app.dashboard.drawer

object NoOpHandler : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
