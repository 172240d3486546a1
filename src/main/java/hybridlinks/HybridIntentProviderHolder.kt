package hybridlinks

import app.intent2.IntentProvider

/**
 * Holds the provider of the intent that opens the access-log hybrid page; the application sets it
 * at start.
 */
object HybridIntentProviderHolder {
    /**
     * Null until the application sets it.
     */
    var provider: IntentProvider? = null
}
