package textutils

/** Text helpers of the older travel pages. */
object StringUtils {
    /** The text, or the default when it is null or empty. */
    @JvmStatic
    fun orDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text
}
