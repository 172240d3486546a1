/*
 * Creates implementations of service interfaces at runtime as JDK dynamic proxies, with every call
 * on them going to a ServiceProxy invocation handler built from the injected dependencies.
 */
package app.api

import api.request.ApiFactory
import app.error.LightweightRequestFactory
import app.session.manager.SessionHandler
import auth.token.SessionController
import di.module.SettingsStore
import java.lang.reflect.Proxy
import ui.theme.ThemeController

class AuthServiceFactory(
    private val apiFactory: ApiFactory,
    private val lightweightFactory: LightweightRequestFactory,
    private val authTokenRepository: SessionController,
    private val preference: SettingsStore,
    private val sessionService: SessionHandler,
    private val criticalAuthErrorHandler: ConfigListener,
    private val themeManager: ThemeController
) : ServiceFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(service: Class<T>): T {
        // A fresh ServiceProxy is built on every create call, so proxies from separate calls share
        // no handler instance; service must be an interface, or newProxyInstance throws
        // IllegalArgumentException.
        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf(service),
            ServiceProxy(
                apiFactory,
                lightweightFactory,
                authTokenRepository,
                preference,
                sessionService,
                criticalAuthErrorHandler,
                themeManager
            )
        ) as T
    }
}
