/*
 * Turns calls on annotated service interface methods into network requests by acting as a
 * java.lang.reflect InvocationHandler. invoke takes the RequestConfig and any coroutine
 * Continuation from the arguments and checks the method's annotations and return type. It then
 * picks a path: a blocking ApiFactory call for suspend methods, a callback-style HandleFactory for
 * non-suspend ones, and the matching lightweight forms through LightweightRequestFactory.
 * Authenticated paths first get a token from the SessionController; verification failures set
 * SettingsStore flags and notify the ConfigListener. Blocking paths launch on a supervisor IO
 * scope and wait on a CountDownLatch, so they refuse to run on a thread named main.
 */
package app.api

import api.request.ApiError
import api.request.ApiFactory
import api.request.ApiResponse
import api.request.ApiResult
import api.request.AuthTokenError
import api.request.RequestData
import api.request.UnknownError
import app.core2.AppException
import app.error.AuthError
import app.error.ErrorInfo
import app.error.LightweightRequestFactory
import app.error.LightweightResponse2
import app.registration3.Disposable
import app.menu2.NameToken
import app.menu2.NationalIdError
import app.session.manager.SessionHandler
import auth.token.SessionController
import di.module.SettingsStore
import ir.welvotra.android.core.doctor.network.WithoutAuthentication
import ir.welvotra.android.core.network.http.HttpMethod
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scope.createSupervisorScope
import ui.theme.ThemeController

/**
 * Holds the factories and session collaborators that every dispatch path shares; one instance
 * handles every method called through the proxy it is installed on.
 */
class ServiceProxy(
    private val apiFactory: ApiFactory,
    private val lightweightFactory: LightweightRequestFactory,
    private val authTokenRepository: SessionController,
    private val preference: SettingsStore,
    private val sessionService: SessionHandler,
    private val criticalAuthErrorHandler: ConfigListener,
    private val themeManager: ThemeController,
) : InvocationHandler {

    /**
     * Exposes the private repository field to code outside the class without making the field
     * itself public.
     */
    companion object {
        /** The session controller the request initializers hand to their response handlers. */
        @JvmStatic
        fun getAuthTokenRepository(proxy: ServiceProxy): SessionController = proxy.authTokenRepository
    }

    /**
     * A supervisor scope on Dispatchers.IO, so a failure in one launched child does not cancel its
     * sibling children.
     */
    private val scope = createSupervisorScope(Dispatchers.IO)

    /**
     * Returns a finished value even for suspend methods, because the result is computed by
     * blocking the calling thread, and the returned object becomes the suspend call's result
     * directly.
     */
    override fun invoke(proxy: Any, method: Method, rawParams: Array<out Any?>?): Any {
        // The first argument that is a RequestConfig drives the call; if there is none, or the
        // argument array is null, this throws IllegalArgumentException.
        val params: RequestConfig =
            rawParams?.find { it is RequestConfig } as? RequestConfig
                ?: throw IllegalArgumentException("Network Request params needed!")
        // A suspend method receives its Continuation as an extra argument, so finding one marks
        // the call as suspend; the !! cannot fail because a null array already threw above.
        val continuation: Continuation<*>? = rawParams!!.find { it is Continuation<*> } as? Continuation<*>
        // Methods without PostRequest or RuntimeMarker take the full ApiFactory path in this
        // block.
        if (!method.isLightweightService()) {
            // A LightweightRequestConfig is accepted only on lightweight methods, so passing one
            // here is rejected.
            if (params is LightweightRequestConfig) {
                error("The service method that has {LightNetworkRequestParams} params must annotate with {Lightweight} annotation. method name: {${method.name}}.")
            }
            when {
                // Fires only for a non-suspend method declared to return Any. For example, a
                // non-suspend method returning ApiResult is false here and fails in the next
                // branch instead.
                method.returnType != ApiResult::class.java && method.returnType != HandleFactory::class.java && method.returnType == Any::class.java && continuation == null -> error("The service method must return {ResponseWrapper or ResponseCallback} type. method name: {${method.name}} returns {${method.returnType.name}}.")
                continuation == null -> {
                    // A non-suspend method must return HandleFactory. The factory it gets starts
                    // the request only when a listener is passed to it, and does not run the
                    // request now.
                    when (method.returnType != HandleFactory::class.java) {
                        true -> error("Not suspend service method must return {ResponseCallback} type.")
                        else -> return HandleFactory {
                            startRequest(
                                it,
                                params,
                                method.isAnnotationPresent(WithoutAuthentication::class.java)
                            )
                        }
                    }
                }
            }
            // Reached only for suspend methods, where continuation is non-null by smart cast; the
            // thread-name check keeps the latch waits in executeRequest off the main thread.
            check(!Thread.currentThread().name.equals("main", ignoreCase = true)) { "Service must not call on main dispatchers" }
            // WithoutAuthentication skips the token refresh, and the request is sent with a null
            // auth token.
            return executeRequest(
                continuation.context,
                params,
                method.isAnnotationPresent(WithoutAuthentication::class.java)
            )
        }
        // From here on the method is lightweight, so the params must be a
        // LightweightRequestConfig, mirroring the rejection in the full path.
        check(params is LightweightRequestConfig) { "The light service method must has {LightNetworkRequestParams} param. method name: {${method.name}}." }
        when {
            // Same shape as the full-path check: only a non-suspend method returning Any is
            // rejected here.
            method.returnType != LightweightResponse2::class.java && method.returnType != Marker::class.java && method.returnType == Any::class.java && continuation == null -> error("The service method must return {LightweightResponseWrapper or LightweightResponseCallback} type. method name: {${method.name}} returns {${method.returnType.name}}.")
            // A non-suspend lightweight method must return Marker; for example, one returning
            // LightweightResponse2 without a continuation fails here.
            continuation == null && method.returnType != Marker::class.java -> error("Not suspend light service method must return {LightweightResponseCallback} type.")
        }
        // getHttpMethod returns null only when neither annotation is present, which
        // isLightweightService has already ruled out, so this check holds whenever it is reached.
        val httpMethod = checkNotNull(method.getHttpMethod()) { "Lightweight service call must have {Lightweight} annotation with http method." }
        if (continuation == null) {
            // Non-suspend lightweight calls get an HttpRequest holding this proxy, the params and
            // the HTTP method; no token is fetched at this point.
            return HttpRequest(this, params, httpMethod)
        }
        check(!Thread.currentThread().name.equals("main", ignoreCase = true)) { "Service must not call on main dispatchers" }
        return executeLightweight(continuation.context, params, httpMethod)
    }

    // Runs the call on the proxy scope and blocks the calling thread until it has finished.
    private fun executeRequest(
        coroutineContext: CoroutineContext,
        params: RequestConfig,
        withoutAuthentication: Boolean,
    ): ApiResult {
        // Unauthenticated branch: a single launch and latch, with a null auth token but still the
        // current session token.
        if (withoutAuthentication) {
            var result: ApiResult? =
                null
            // The latch lets this non-suspending method wait for the launched coroutine; countDown
            // sits in finally so the wait ends even if the request throws.
            val latch = CountDownLatch(1)
            scope.launch(coroutineContext) {
                try {
                    // Having no session gives an empty session token rather than an error.
                    val sessionToken =
                        (sessionService.getSession())?.sessionToken ?: ""
                    // ApiRequestConfig goes through request and ExtendedApiRequestConfig through
                    // requestForResult; any other config throws inside the coroutine, so result
                    // stays null.
                    result = when (params) {
                        is ApiRequestConfig -> {
                            // AuthRequestInitializer receives the params and this proxy and
                            // applies them to the request builder through its apply reference.
                            apiFactory.request(
                                opcode = params.opcode,
                                path = params.path,
                                token = null,
                                sessionToken = sessionToken,
                                requestOption = AuthRequestInitializer(params, this@ServiceProxy)::apply
                            ).apply {
                                // Each optional config value is applied only when non-null;
                                // otherwise the builder keeps its own setting.
                                params.cacheTtl?.let(::setTimeout)
                                params.timeout?.let(::setSourceId)
                                params.retryCount?.let(::setDeployType)
                            }.await() as ApiResult?
                        }

                        is ExtendedApiRequestConfig -> {
                            // The extended config passes staleTtl to setTimeout where the plain
                            // config passes cacheTtl.
                            apiFactory.requestForResult(
                                opcode = params.opcode,
                                path = params.path,
                                token = null,
                                sessionToken = sessionToken,
                                requestOption = ExtendedRequestInitializer(params, this@ServiceProxy)::apply
                            ).apply {
                                params.staleTtl?.let(::setTimeout)
                                params.timeout?.let(::setSourceId)
                                params.retryCount?.let(::setDeployType)
                            }.await() as ApiResult?
                        }

                        else -> throw IllegalArgumentException("Api Request params needed")
                    }
                } finally {
                    latch.countDown()
                }
            }
            // Blocks until countDown runs in the launched coroutine's finally block.
            latch.await()

            // A null result, whether from a thrown request or a null await, becomes
            // UnknownError(null).
            return result ?: UnknownError(null)
        }

        // Authenticated path: the first launch refreshes the session to get a token result, and
        // the second sends the request with it. Each step waits on its own latch, so the two run
        // strictly in order.
        var token: app.lifecycle2.ApiResult<String>? =
            null
        val latch = CountDownLatch(1)
        scope.launch(coroutineContext) {
            try {
                token = authTokenRepository.refreshSession() as app.lifecycle2.ApiResult<String>?
            } finally {
                latch.countDown()
            }
        }
        latch.await()

        // A refresh that threw or returned null ends the call with an empty AuthTokenError before
        // any request is sent.
        val result1 = token ?: return AuthTokenError(null, null)
        when (result1) {
            is app.lifecycle2.ApiResult.Success -> {
                // Same request logic as the unauthenticated branch, except that the refreshed
                // token value is passed as the auth token.
                var result: ApiResult? =
                    null
                val latch = CountDownLatch(1)
                scope.launch(coroutineContext) {
                    try {
                        val sessionToken =
                            (sessionService.getSession())?.sessionToken ?: ""
                        result = when (params) {
                            is ApiRequestConfig -> {
                                apiFactory.request(
                                    opcode = params.opcode,
                                    path = params.path,
                                    token = result1.value,
                                    sessionToken = sessionToken,
                                    requestOption = AuthRequestInitializer(params, this@ServiceProxy)::apply
                                ).apply {
                                    params.cacheTtl?.let(::setTimeout)
                                    params.timeout?.let(::setSourceId)
                                    params.retryCount?.let(::setDeployType)
                                }.await() as ApiResult?
                            }

                            is ExtendedApiRequestConfig -> {
                                apiFactory.requestForResult(
                                    opcode = params.opcode,
                                    path = params.path,
                                    token = result1.value,
                                    sessionToken = sessionToken,
                                    requestOption = ExtendedRequestInitializer(params, this@ServiceProxy)::apply
                                ).apply {
                                    params.staleTtl?.let(::setTimeout)
                                    params.timeout?.let(::setSourceId)
                                    params.retryCount?.let(::setDeployType)
                                }.await() as ApiResult?
                            }

                            else -> throw IllegalArgumentException("Api Request params needed")
                        }
                    } finally {
                        latch.countDown()
                    }
                }
                latch.await()

                return result ?: UnknownError(null)
            }

            is app.lifecycle2.ApiResult.Failure<*> -> {
                // A failure value that is not an AppException gives a null reason, which
                // handleVerificationError treats as not a verification error.
                val reason = result1.value as? AppException
                when {
                    // Verification failures have already been reported through the flag and
                    // listener, so the AuthTokenError is empty. Other failures carry the reason's
                    // message, plus the value as cause when it is an Exception.
                    handleVerificationError(reason) -> return AuthTokenError(
                        null,
                        null
                    )

                    else -> return AuthTokenError(
                        message = reason?.message,
                        cause = result1.value as? Exception
                    )
                }
            }
        }
    }

    /**
     * Returns true only for NameToken and NationalIdError, after storing a flag and passing the
     * error to criticalAuthErrorHandler. Null and every other type return false with no side
     * effects. Callers use the result to decide whether to drop the message and cause.
     */
    private fun handleVerificationError(error: AppException?): Boolean {
        return when (error) {
            is NameToken -> {
                // NameToken sets need_verification and NationalIdError sets
                // need_update_registration; in both cases the flag is written before the handler
                // is notified.
                preference.putBoolean2("need_verification", true)
                criticalAuthErrorHandler.onConfig(error)

                true
            }

            is NationalIdError -> {
                preference.putBoolean2("need_update_registration", true)
                criticalAuthErrorHandler.onConfig(error)

                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Callback counterpart of executeRequest: nothing blocks, and results reach the listener
     * instead of being returned.
     */
    private fun startRequest(
        listener: ResultListener,
        params: RequestConfig,
        withoutAuthentication: Boolean,
    ): DisposableSink {
        // The holder is returned at once. On the authenticated path its disposable is first the
        // token load and later the API call.
        return DisposableHolder().also { holder ->
            if (withoutAuthentication) {
                val sessionToken =
                    (sessionService.getSession())?.sessionToken ?: ""
                // No token is fetched here, so the holder's disposable is the API call itself,
                // with buildApiCall's authToken left at its null default.
                holder.setDisposable(buildApiCall(
                    params = params,
                    listener = listener,
                    sessionToken = sessionToken
                ))
                return@also
            }
            // The token load's disposable goes into the holder first; on success the holder is
            // given the API call built with that token.
            holder.setDisposable(authTokenRepository.sessionState
                .setSuccessCallback { token ->
                    val sessionToken =
                        (sessionService.getSession())?.sessionToken ?: ""
                    // The session token is read when the token arrives, not when the request was
                    // started.
                    holder.setDisposable(buildApiCall(params, token, sessionToken, listener))
                }.setErrorCallback { error ->
                    if (handleVerificationError(error)) {
                        // Verification errors reach onViewEvent as an empty AuthTokenError; other
                        // errors carry the message and cause, matching executeRequest.
                        listener.onViewEvent(AuthTokenError(null, null))
                    } else {
                        listener.onViewEvent(
                            AuthTokenError(
                                message = error?.message,
                                cause = error as? Exception
                            )
                        )
                    }
                }
                .buildAndLoad())
        }
    }

    /**
     * Builds the callback request without sending it. The request's pre-launch event maps to
     * onResultEvent, its response to onErrorEvent and its error to onViewEvent on the listener.
     */
    private fun buildApiCall(
        params: RequestConfig,
        authToken: String? = null,
        sessionToken: String = "",
        listener: ResultListener,
    ): Disposable {
        return when (params) {
            is ApiRequestConfig -> {
                // Retry handlers are added in order: a TokenRefreshHandler on the session
                // controller first, then the config's own errorHandler when one is present.
                apiFactory.request(
                    opcode = params.opcode,
                    path = params.path,
                    token = authToken,
                    sessionToken = sessionToken,
                    requestOption = { val request = this
                        request.setExtraData(params.tags)
                        request.setExtraJson(params.requestBody)
                        request.setHeader(params.responseBody)
                        request.retryOnFailStrategy.add(
                            TokenRefreshHandler(
                                authTokenRepository
                            )
                        )
                        params.errorHandler?.let(request.retryOnFailStrategy::add)
                    }).apply {
                    // Same optional settings as the blocking path, applied only when non-null.
                    params.cacheTtl?.let(::setTimeout)
                    params.timeout?.let(::setSourceId)
                    params.retryCount?.let(::setDeployType)
                }.setPreLaunchListener { request ->
                    listener.onResultEvent(request as RequestData)
                }.setResponseListener { response ->
                    listener.onErrorEvent(response as ApiResponse)
                }.setErrorListener { error ->
                    listener.onViewEvent(error as ApiError)
                }.create()
            }

            is ExtendedApiRequestConfig -> {
                // Besides the plain options, the extended request also copies contentType,
                // resourceName and cacheTtl onto the request.
                apiFactory.requestForResult(
                    opcode = params.opcode,
                    path = params.path,
                    token = authToken,
                    sessionToken = sessionToken,
                    requestOption = { val request = this
                        request.extraData = params.tags
                        request.extraJson = params.requestBody
                        request.header = params.responseBody
                        request.retryOnFailStrategy.add(
                            TokenRefreshHandler(
                                authTokenRepository
                            )
                        )
                        params.errorHandler?.let(request.retryOnFailStrategy::add)
                        request.accountName = params.contentType
                        request.nickName = params.resourceName
                        request.amount = params.cacheTtl
                    }).apply {
                    // As in the blocking path, staleTtl rather than cacheTtl feeds setTimeout
                    // here.
                    params.staleTtl?.let(::setTimeout)
                    params.timeout?.let(::setSourceId)
                    params.retryCount?.let(::setDeployType)
                }.setPreLaunchListener { request ->
                    listener.onResultEvent(request as RequestData)
                }.setResponseListener { success ->
                    listener.onErrorEvent(success as ApiResponse)
                }.setErrorListener { failure ->
                    listener.onViewEvent(failure as ApiError)
                }.create()
            }

            else -> throw IllegalArgumentException("Api Request params needed")
        }
    }

    // Fetches the token and runs the lightweight call, blocking the calling thread for each step.
    private fun executeLightweight(
        context: CoroutineContext,
        params: LightweightRequestConfig,
        method: HttpMethod,
    ): LightweightResponse2 {
        // Unlike executeRequest, this path fetches a session token instead of refreshing the
        // session, and it has no unauthenticated branch.
        var result: app.lifecycle2.ApiResult<String>? = null
        val latch = CountDownLatch(1)
        scope.launch(context) {
            try {
                // A fetch that throws leaves result null, and finally still releases the latch.
                result = authTokenRepository.fetchSessionToken() as app.lifecycle2.ApiResult<String>?
            } finally {
                latch.countDown()
            }
        }
        latch.await()

        // A missing token result maps to app.error.UnknownError, the lightweight error type,
        // rather than the AuthTokenError the full path returns.
        val result1 = result ?: return app.error.UnknownError(null)
        when (result1) {
            is app.lifecycle2.ApiResult.Success -> {
                var result: LightweightResponse2? = null
                val latch = CountDownLatch(1)
                scope.launch(context) {
                    try {
                        // The builder chain sets the HTTP method, the query pairs, an optional ttl
                        // as timeout and the theme name. execute runs inside the coroutine, so the
                        // latch waits for the response.
                        result = lightweightFactory.newBuilder(
                            opCode = params.statusCode,
                            token = result1.value,
                            requestOption = LightweightRequestInitializer(params, this@ServiceProxy)
                        ).method(method)
                            .queryParameters(*(params.queryParams as List<Pair<String, Any>>).toTypedArray())
                            .apply { params.ttl?.let(::timeout) }
                            .theme(
                                themeManager.themeId
                                    .let { if (it == 0) "LIGHT" else "DARK" }
                            )
                            .execute() as LightweightResponse2?
                    } finally {
                        latch.countDown()
                    }
                }
                latch.await()

                // A failed or null execute gives UnknownError(null).
                return result ?: app.error.UnknownError(null)
            }

            is app.lifecycle2.ApiResult.Failure<*> -> {
                val reason = result1.value as? AppException
                when {
                    // Verification failures return UnknownError(null) here, while other failures
                    // become an AuthError that wraps the message and, when it is an Exception, the
                    // cause.
                    handleVerificationError(reason) -> {
                        return app.error.UnknownError(null)
                    }

                    else -> return AuthError(
                        ErrorInfo(
                            reason?.message,
                            null,
                            null,
                            cause = result1.value as? Exception
                        )
                    )
                }
            }
        }
    }

    /**
     * Either annotation makes the method lightweight, and this decides which of the two halves of
     * invoke handles the call.
     */
    private fun Method.isLightweightService(): Boolean {
        val post = this.isAnnotationPresent(PostRequest::class.java)
        val runtime = this.isAnnotationPresent(RuntimeMarker::class.java)
        return post.or(runtime)
    }

    /**
     * PostRequest is checked first, so a method carrying both annotations resolves to
     * HttpMethod.GET; RuntimeMarker alone gives HttpMethod.POST.
     */
    private fun Method.getHttpMethod() = when {
        this.isAnnotationPresent(PostRequest::class.java) -> HttpMethod.GET
        this.isAnnotationPresent(RuntimeMarker::class.java) -> HttpMethod.POST
        else -> null
    }
}
