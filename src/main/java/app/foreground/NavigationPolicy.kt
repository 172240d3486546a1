package app.foreground

/**
 * Tells whether the app is in the foreground.
 */
interface NavigationPolicy {
    fun isAppInForeground(): Boolean

    /** Callers name the query so; it asks isAppInForeground. */
    fun isInForeground(): Boolean = isAppInForeground()
}
