/*
 * Builds token handlers in two steps. A caller picks one of three token kinds through a builder
 * method and attaches success and error listeners. Then build() hands the builder back to the
 * factory's createHandler, which reads the kind and the listeners to construct the handler.
 */
package app.authtoken

import app.core2.AppException
import app.registration3.Disposable

interface AuthTokenFactory {

    /**
     * This is a closed set, and the factory's when expression has no else branch, so adding a kind
     * needs a matching branch there.
     */
    sealed class TokenApiType {
        data object Access : TokenApiType()
        data object Embedded : TokenApiType()
        data object LightWeight : TokenApiType()
    }

    fun lightWeightBuilder() =
        AuthTokenBuilder(this, TokenApiType.LightWeight)

    fun embeddedBuilder() =
        AuthTokenBuilder(this, TokenApiType.Embedded)

    fun accessBuilder() =
        AuthTokenBuilder(this, TokenApiType.Access)

    fun createHandler(builder: AuthTokenBuilder): ScreenListener

    class AuthTokenBuilder(
        private val authTokenApiFactory: AuthTokenFactory,
        val tokenApiType: TokenApiType,
        private var successListener: SuccessListener? = null,
        private var errorListener: ErrorListener? = null,
    ) {

        fun setSuccessListener(successListener: SuccessListener): AuthTokenBuilder =
            apply { this.successListener = successListener }

        /**
         * Both this and setSuccessListener write the same field, so whichever is called last wins.
         */
        fun setSuccessCallback(block: (String) -> Unit): AuthTokenBuilder =
            apply { this.successListener = SuccessListener.FunctionSuccessListener(block) }

        fun setErrorListener(errorListener: ErrorListener): AuthTokenBuilder =
            apply { this.errorListener = errorListener }

        fun setErrorCallback(block: (AppException?) -> Unit): AuthTokenBuilder =
            apply { this.errorListener = ErrorListener.FunctionErrorListener(block) }

        fun getSuccessListener(): SuccessListener? =
            successListener

        fun getErrorListener(): ErrorListener? =
            errorListener

        fun build(): ScreenListener =
            authTokenApiFactory.createHandler(this)

        /**
         * Builds the handler and calls onScreenDismissed() on it right away, which starts the
         * token request; the handler is returned so the caller can dispose it.
         */
        fun buildAndLoad(): Disposable =
            build().also { it.onScreenDismissed() }
    }
}
