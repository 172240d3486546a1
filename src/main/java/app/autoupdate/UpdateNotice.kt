package app.autoupdate

/**
 * Value object for update notice
 *
 * @param version           Update version
 * @param url               Store url
 * @param currentVersion    Current Local App Version
 * @param dismissVersion    Dismiss Version
 * @param changeLog         Change log
 */
data class UpdateNotice(
    val version: String,
    val url: String,
    val currentVersion: String,
    val dismissVersion: String?,
    val changeLog: String?,
)
