/*
 * Callback run before a launch; Block adapts a no-argument lambda.
 */
package app.network

fun interface PreLaunchListener {
    fun onPreLaunch()

    class Block(private val block: () -> Unit) : PreLaunchListener {
        override fun onPreLaunch() {
            block()
        }
    }
}
