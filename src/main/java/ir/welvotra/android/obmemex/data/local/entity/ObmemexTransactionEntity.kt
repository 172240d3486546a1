/*
 * Maps one transaction onto the ORMLite table "obmemexTransactions". A row identifies its card by
 * BIN, last four digits and bank id; it has no column holding a card row's id.
 */
package ir.welvotra.android.obmemex.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "obmemexTransactions")
class ObmemexTransactionEntity {
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Long = 0
    @DatabaseField(columnName = "cardBin", canBeNull = false)
    var cardBin: String = ""
    @DatabaseField(columnName = "cardLastFour", canBeNull = false)
    var cardLastFour: String = ""
    @DatabaseField(columnName = "transactionTimestamp", canBeNull = false)
    var transactionTimestamp: Long = 0
    /**
     * Non-null column defaulting to 1 when an entity is saved without setting a type.
     */
    @DatabaseField(columnName = "transactionType", canBeNull = false)
    var transactionType: Int = 1
    @DatabaseField(columnName = "amount", canBeNull = false)
    var amount: Long = 0
    @DatabaseField(columnName = "bankId", canBeNull = false)
    var bankId: Long = 0
}
