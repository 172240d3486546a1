/*
 * Stores one recent international flight search as an ORMLite row in the IFRecentSearch table. The
 * searched order is kept as a JSON string next to its insert time, ticket type and IATA id, and
 * parseOrder rebuilds the order from that string.
 */
package ir.welvotra.android.interflight.data.local.db

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.interflight.data.remote.entity.InternationalRecentOrder

@DatabaseTable(tableName = "IFRecentSearch")
class InternationalFlightRecentSearch {

    /**
     * generatedId lets the database assign this key when the row is inserted, so the default of 0
     * is replaced on insert.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Long = 0

    @DatabaseField(columnName = "insert_time")
    var insertTime: Long = 0

    @DatabaseField(columnName = "ticket_type")
    var ticketType = 1

    @DatabaseField(columnName = "iata_id")
    var iataID = ""

    @DatabaseField(columnName = "json_object")
    var jsonString = ""

    // Deserializes the stored JSON back into the recent order it was saved from
    fun parseOrder(): InternationalRecentOrder {
        return Json.fromString(jsonString, InternationalRecentOrder::class.java)
    }

    companion object

}
