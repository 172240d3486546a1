/*
 * Maps a stored card onto the ORMLite table "obmemexCard". Rows get a generated id, and
 * tokenUniqueReference is non-null with a unique constraint, so two rows cannot share a token.
 * BIN, last four digits, bank id and the two flags are required columns. Alias, colour and both
 * background image forms may be null.
 */
package ir.welvotra.android.obmemex.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "obmemexCard")
class ObmemexCardEntity {
    /**
     * Stays 0 until ORMLite assigns the generated id on insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Long = 0
    @DatabaseField(columnName = "tokenUniqueReference", unique = true, canBeNull = false)
    var tokenUniqueReference: String = ""
    @DatabaseField(columnName = "cardBin", canBeNull = false)
    var cardBin: String = ""
    @DatabaseField(columnName = "cardLastFour", canBeNull = false)
    var cardLastFour: String = ""
    @DatabaseField(columnName = "backgroundImageBase64", unique = false, canBeNull = true)
    var backgroundImageBase64: String? = null
    @DatabaseField(columnName = "backgroundImageFileName", unique = false, canBeNull = true)
    var backgroundImageFileName: String? = null
    @DatabaseField(columnName = "bankId", canBeNull = false)
    var bankId: Long = 0
    @DatabaseField(columnName = "isDefault", canBeNull = false)
    var isDefault: Boolean = false
    @DatabaseField(columnName = "agreementAcceptedByUser", canBeNull = false)
    var agreementAcceptedByUser: Boolean = false
    @DatabaseField(columnName = "cardAlias", unique = false, canBeNull = true)
    var cardAlias: String? = null
    @DatabaseField(columnName = "cardNumberColor", unique = false, canBeNull = true)
    var cardNumberColor: String? = null
    /**
     * Non-null column; an entity saved without setting it stores 0.
     */
    @DatabaseField(columnName = "dataValidUntilTimestamp", unique = false, canBeNull = false)
    var dataValidUntilTimestamp = 0L
}
