package inline

/**
 * A campaign view's margins in pixels. Start and end follow left and right unless given.
 */
data class MarginValues(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val start: Int = left,
    val end: Int = right
)
