/*
 * Carries synced data as a string, with flags for dirty, mandatory and need-update.
 */
package app.service

data class SyncDataResponse(
    val data: String,
    val isDirty: Boolean,
    val isMandatory: Boolean,
    val needUpdate: Boolean
)
