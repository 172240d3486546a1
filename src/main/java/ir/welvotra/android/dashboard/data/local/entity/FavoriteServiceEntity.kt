/*
 * An ORMLite table mapping for the FavoriteServices rows. Each row has a generated numeric id, a
 * language string and a free-form data string.
 */
package ir.welvotra.android.dashboard.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "FavoriteServices")
class FavoriteServiceEntity {
    /**
     * ORMLite assigns the id on insert; 0 is the value before the row is stored.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private var id: Long = 0

    @DatabaseField(columnName = "language")
    var language: String? = null

    @DatabaseField(columnName = "data")
    var data: String? = null


    companion object
}
