/*
 * Error callback whose exception may be null, with a lambda adapter that the builder's
 * setErrorCallback uses.
 */
package app.authtoken

import app.core2.AppException

fun interface ErrorListener {

    fun onError(error: AppException?)

    class FunctionErrorListener(
        private val block: (AppException?) -> Unit
    ) : ErrorListener {

        override fun onError(error: AppException?) {
            block(error)
        }
    }
}
