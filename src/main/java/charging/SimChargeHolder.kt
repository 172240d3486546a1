package charging

import dorrato.DorraToIntentProvider

/**
 * Holds the factory of SIM top-up payment intents; the application sets it at start.
 */
object SimChargeHolder {
    /**
     * Null until the application sets it.
     */
    var provider: DorraToIntentProvider? = null

    /**
     * The provider; throws when the application has not set it.
     */
    @JvmStatic
    fun get(): DorraToIntentProvider = checkNotNull(provider) { "SimChargeHolder: no provider set" }
}
