/*
 * ORMLite table "LastTransaction" storing one transaction id per row, keyed by a
 * database-generated id.
 */
package ir.welvotra.android.core.persist.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "LastTransaction")
class LastTransactionEntity {
    @DatabaseField(columnName = "id", generatedId = true)
    private var id: Long = 0

    /**
     * Unique column, so repeated tranId inserts fail; defaults to 1500.
     */
    @DatabaseField(columnName = "tran_id", unique = true)
    var tranId = 1500L

    companion object {}

    constructor() {}

}
