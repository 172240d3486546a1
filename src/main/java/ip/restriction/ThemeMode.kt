package ip.restriction

/**
 * Theme mode, carrying its string value.
 */
sealed class ThemeMode(val value: String) {
    /**
     * Light theme mode
     */
    data object Light : ThemeMode("LIGHT")

    /**
     * Dark theme mode
     */
    data object Dark : ThemeMode("DARK")
}
