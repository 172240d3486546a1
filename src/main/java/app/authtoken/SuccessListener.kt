/*
 * Success callback that receives the token string, plus a lambda adapter used by
 * setSuccessCallback.
 */
package app.authtoken

fun interface SuccessListener {

    fun onSuccess(token: String)

    class FunctionSuccessListener(
        private val block: (String) -> Unit
    ) : SuccessListener {

        override fun onSuccess(token: String) {
            block(token)
        }
    }
}
