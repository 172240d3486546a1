/*
 * Carries synced data as a string, with dirty and mandatory flags but no needUpdate.
 */
package app.service

data class SyncDataResult(
    val data: String,
    val isDirty: Boolean,
    val isMandatory: Boolean
)
