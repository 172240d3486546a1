/*
 * Carries a uuid and a national id; either may be null.
 */
package minevio

data class MineVioResultData(
    val uuid: String?,
    val nationalId: String?
)
