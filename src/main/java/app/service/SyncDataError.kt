/*
 * Holds an optional error message and whether that error is marked mandatory.
 */
package app.service

data class SyncDataError(
    val message: String?,
    val isMandatory: Boolean
)
