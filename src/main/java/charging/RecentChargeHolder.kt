package charging

import dorrato.RecentChargeProvider

/**
 * Holds the provider of the user's recent top-ups; the application sets it at start.
 */
object RecentChargeHolder {
    /**
     * Null until the application sets it.
     */
    var provider: RecentChargeProvider? = null

    /**
     * The provider; throws when the application has not set it.
     */
    @JvmStatic
    fun get(): RecentChargeProvider = checkNotNull(provider) { "RecentChargeHolder: no provider set" }
}
