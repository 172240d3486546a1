/*
 * Holds one sync configuration record's type names, version, update type, mandatory flag and data.
 */
package sync.config

data class SyncConfigEntity(
    val fullType: String,

    val type: String,

    val subType: String,

    val varType: String,

    val version: String,

    val updateType: Int,

    val mandatory: Boolean,

    val data: String
)
