/*
 * Maps the short report method strings to enum constants; both lookups scan every constant for an
 * exact, case-sensitive match and return null when none matches.
 */
package ir.welvotra.android.core.ads.domain.model

enum class AdsReportMethod(internal val value: String) {

    GET_BANNER("get"),
    CND_LOAD("cdn");

    companion object {
        @JvmStatic
        fun findMethod(method: String): AdsReportMethod? {
            return findByValue(method)
        }

        fun findByValue(value: String): AdsReportMethod? {
            AdsReportMethod.values().forEach {
                if (value == it.value) {
                    return it
                }
            }
            return null
        }
    }

}
