package k6

/**
 * Intent extra keys of the older bus screens.
 */
enum class IntentExtras(val key: String) {
    busId("bus_id")
}
