/*
 * Single-method callback for any nullable value; BlockConsumer wraps a lambda as one.
 */
package api.request

fun interface ValueConsumer {
    fun accept(value: Any?)

    class BlockConsumer constructor(private val block: (Any?) -> Unit) : ValueConsumer {
        override fun accept(value: Any?) = block(value)
    }
}
