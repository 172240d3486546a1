/*
 * Delivers a failure value to a listener; Block adapts a plain lambda to that interface.
 */
package app.network

interface ErrorListener {
    fun onError(error: Any?)

    class Block(private val block: (Any?) -> Unit) : ErrorListener {
        override fun onError(error: Any?) {
            block(error)
        }
    }
}
