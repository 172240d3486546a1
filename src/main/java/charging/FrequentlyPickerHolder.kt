package charging

import dorrato.FrequentlyPickerActions

/**
 * Holds the actions of the frequent-entries picker; the application sets it at start.
 */
object FrequentlyPickerHolder {
    /**
     * Null until the application sets it.
     */
    var provider: FrequentlyPickerActions? = null

    /**
     * The provider; throws when the application has not set it.
     */
    @JvmStatic
    fun get(): FrequentlyPickerActions = checkNotNull(provider) { "FrequentlyPickerHolder: no provider set" }
}
