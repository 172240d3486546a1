/*
 * Callback taking one untyped value; BlockCallback adapts a Kotlin lambda to it.
 */
package app.network

interface ValueCallback2 {
    fun accept(value: Any?)

    class BlockCallback(
        val block: (Any?) -> Unit
    ) : ValueCallback2 {
        override fun accept(value: Any?) {
            block(value)
        }
    }
}
