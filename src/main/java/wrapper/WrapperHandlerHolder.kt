package wrapper

import app.hybrid.HybridIntentProvider

/**
 * Holds the factory the web wrapper screens use to open a hybrid page; the application sets it at
 * start.
 */
class WrapperHandlerHolder {
    companion object {
        /**
         * Null until the application sets it.
         */
        @JvmStatic
        var factory: HybridIntentProvider? = null
    }
}
