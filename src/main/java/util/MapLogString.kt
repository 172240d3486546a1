package util

/** One "key: value" line per entry, for logging a message payload. */
fun Map<String, String>.toLogString(): String =
    entries.joinToString(separator = "\n") { "${it.key}: ${it.value}" }
