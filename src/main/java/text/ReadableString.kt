package text

/**
 * The map as text for the logs: one "key: value" line an entry.
 */
fun Map<*, *>.toReadableString(): String = entries.joinToString("\n") { (key, value) -> "$key: $value" }
