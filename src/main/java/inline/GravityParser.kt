package inline

import android.view.Gravity

object GravityParser {

    private val gravityMap = mutableMapOf<String, Int>()

    init {
        // Initialize the gravity map with standard values
        gravityMap["center"] = Gravity.CENTER
        gravityMap["left"] = Gravity.LEFT
        gravityMap["right"] = Gravity.RIGHT
        gravityMap["top"] = Gravity.TOP
        gravityMap["bottom"] = Gravity.BOTTOM
        gravityMap["start"] = Gravity.START
        gravityMap["end"] = Gravity.END
    }

    /**
     * Parses the gravity string and returns the combined gravity integer value.
     *
     * @param gravityString The gravity string (e.g., "center|left").
     * @return The combined gravity value.
     */
    fun parseGravity(gravityString: String?): Int {
        if (gravityString == null) return 0

        val parts = gravityString.split("|")
        var gravity = 0

        for (part in parts) {
            val value = gravityMap[part]
            if (value != null) {
                gravity = gravity or value
            }
        }

        return gravity
    }
}
