/*
 * Persists one A/B test assignment per row of the "abtests" table through ORMLite, with a unique
 * test name and its group.
 */
package ir.welvotra.android.core.abtest.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "abtests")
class ABTestEntity {
    @DatabaseField(generatedId = true, columnName = "id")
    private var id: Long = 0

    @DatabaseField(canBeNull = false, unique = true, columnName = "name")
    var name: String = ""

    /**
     * A new instance holds -1 until a group is set.
     */
    @DatabaseField(canBeNull = false, columnName = "group")
    var group: Long = -1
}
