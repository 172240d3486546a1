/*
 * Holds the About screen's version details and privacy link, both empty by default.
 */
package aboutus

data class AboutUsState(val versionInfo: ApVersionData = ApVersionData("", 0), val privacyUrl: String = "")
