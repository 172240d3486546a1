/*
 * Maps an ORMLite row of the BannerCache table, which stores a nullable string payload and a
 * language value under each id.
 */
package ir.welvotra.android.dashboard.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "BannerCache")
class BannerCacheEntity {
    /**
     * Declared as the id column, so this value identifies a single row.
     */
    @DatabaseField(columnName = "id", id = true)
    var id: Long = 0

    @DatabaseField(columnName = "data")
    var data: String? = null

    @DatabaseField(columnName = "language")
    private var language: String? = null

    companion object
}
