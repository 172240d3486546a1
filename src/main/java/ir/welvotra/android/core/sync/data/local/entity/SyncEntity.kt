/*
 * OrmLite row in tbl_sync_data describing one synced item by type, subtype, value type and
 * language, with current and last versions and an optional data payload.
 */
package ir.welvotra.android.core.sync.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "tbl_sync_data")
class SyncEntity {

    @DatabaseField(canBeNull = false, generatedId = true, columnName = "id")
    var id: Long = 0

    @DatabaseField(columnName = "is_default", canBeNull = false)
    var isDefault: Boolean = false

    @DatabaseField(columnName = "is_mandatory", canBeNull = false)
    var isMandatory: Boolean = false

    @DatabaseField(columnName = "type", canBeNull = false)
    var type: String = ""

    @DatabaseField(columnName = "sub_type", canBeNull = false)
    var subType: String = ""

    @DatabaseField(columnName = "var_type", canBeNull = false)
    var varType: String = ""

    @DatabaseField(columnName = "language", canBeNull = false)
    var language: String = ""

    @DatabaseField(columnName = "current_version", canBeNull = false)
    var currentVersion: String = ""

    @DatabaseField(columnName = "last_version", canBeNull = false)
    var lastVersion: String = ""

    /**
     * Only column without canBeNull = false, so it alone may hold null.
     */
    @DatabaseField(columnName = "data")
    var data: String? = null

    /**
     * Stores UpdateType.typeId, default 2 (ON_DEMAND); UpdateType.getInstance(Int) turns it back
     * and maps unknown ids to ON_DEMAND.
     */
    @DatabaseField(columnName = "update_policy", canBeNull = false)
    var updatePolicy: Int = UpdateType.ON_DEMAND.typeId
}
