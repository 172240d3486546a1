/*
 * Immutable splash UI state; withLoading returns a new state with only the loading flag set to the
 * given value.
 */
package app.splash

data class SplashScreenState(
    val loading: Boolean = false
) {
    fun withLoading(loading: Boolean): SplashScreenState {
        return SplashScreenState(loading)
    }
}
