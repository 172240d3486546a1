package app.core.values

/**
 * The theme table: colour scheme (the index the app stores) -> theme id (0 light, otherwise dark,
 * as ApTheme and the request headers read it). Scheme 0 is dark and scheme 1 light, as the splash
 * sets them from the appearance.
 */
class ThemeSchemeTable : ValueProvider {

    private val themeIds = intArrayOf(THEME_DARK, THEME_LIGHT)

    /** The theme id of a scheme; an unknown scheme is light. */
    override fun lookup(key: Int): Int = themeIds.getOrElse(key) { THEME_LIGHT }

    override fun count(): Int = themeIds.size

    /** The scheme of a theme id, or -1. */
    override fun indexOf(value: Int): Int = themeIds.indexOf(value)

    companion object {
        const val THEME_LIGHT = 0
        const val THEME_DARK = 1
    }
}
