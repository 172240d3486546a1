/*
 * Holds min and max values defaulting to 0, plus optional pairs of string lists.
 */
package app.database.settings

data class AreaCodeConfig(
    val min: Int = 0,
    val max: Int = 0,
    val codes: List<Pair<List<String>, List<String>>>? = null
)
