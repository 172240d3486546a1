/*
 * Holds the force-update screen's loading flag, which starts as true.
 */
package app.forceupdate

data class ForceUpdateState(
    val loading: Boolean = true
)
