/*
 * Builds the concrete handler for each token kind. All three get the same six shared services and
 * differ only in class, so they share one flow and vary just in their availability test and header
 * slot.
 */
package app.authtoken

import app.applock.Refreshable
import app.auth.state.AuthStateSource
import app.foreground.NavigationPolicy
import app.stream.MediaSource
import applock.AppLockManager
import applock.LoginAttemptStore

class DefaultAuthTokenFactory(
    private val authTokenValidator: AuthStateSource,
    private val reentrantReadWriteToken: MediaSource,
    private val authTokenService: Refreshable,
    private val appLockManager: AppLockManager,
    private val passcodeManager: LoginAttemptStore,
    private val lifecycleService: NavigationPolicy
) : AuthTokenFactory {

    /**
     * Maps each TokenApiType object to one handler. The builder's listeners, which may be null,
     * are read at build time, so a setter called on the builder afterwards does not reach a
     * handler already built.
     */
    override fun createHandler(
        builder: AuthTokenFactory.AuthTokenBuilder
    ): ScreenListener =
        when (builder.tokenApiType) {
            AuthTokenFactory.TokenApiType.Access ->
                AccessTokenHandler(
                    authTokenValidator,
                    reentrantReadWriteToken,
                    authTokenService,
                    appLockManager,
                    passcodeManager,
                    lifecycleService,
                    builder.getSuccessListener(),
                    builder.getErrorListener()
                )

            AuthTokenFactory.TokenApiType.Embedded ->
                EmbeddedTokenHandler(
                    authTokenValidator,
                    reentrantReadWriteToken,
                    authTokenService,
                    appLockManager,
                    passcodeManager,
                    lifecycleService,
                    builder.getSuccessListener(),
                    builder.getErrorListener()
                )

            AuthTokenFactory.TokenApiType.LightWeight ->
                LightWeightTokenHandler(
                    authTokenValidator,
                    reentrantReadWriteToken,
                    authTokenService,
                    appLockManager,
                    passcodeManager,
                    lifecycleService,
                    builder.getSuccessListener(),
                    builder.getErrorListener()
                )
        }
}
