package hybridpage

import title.TitleResolver

/**
 * Holds the resolver of hybrid page titles; the application sets it at start.
 */
class TitleProviderHolder {
    companion object {
        /**
         * Null until the application sets it.
         */
        @JvmStatic
        var provider: TitleResolver? = null
    }
}
