package hybridpage

import app.hybrid.HybridIntentProvider

/**
 * Holds the factory of intents that open a hybrid (web) page; the application sets it at start.
 */
class HybridPageHolder {
    companion object {
        /**
         * Null until the application sets it.
         */
        @JvmStatic
        var provider: HybridIntentProvider? = null
    }
}
