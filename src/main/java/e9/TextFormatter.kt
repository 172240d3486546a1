package e9

/** Text the older pages show from the server: an empty or missing text gives the default. */
object TextFormatter {
    fun normalize(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text
}
