/*
 * Reports whether the app is in the foreground by invoking the injected lifecycle query and
 * returning its answer unchanged.
 */
package app.foreground

import app.config.LifecycleQuery

class ForegroundCheckerImpl(
    private val checkApplicationForegroundUseCase: LifecycleQuery
) : NavigationPolicy {

    override fun isAppInForeground(): Boolean {
        return checkApplicationForegroundUseCase()
    }

}
