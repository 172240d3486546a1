package inline

/**
 * A campaign view's padding in pixels. Start and end stay 0 unless given.
 */
data class PaddingValues2(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0
)
