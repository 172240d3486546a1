/*
 * Stores one recent bus search as a row of the busRecentSearch table through ORMLite annotations,
 * keeping origin and destination terminal codes, names, cities and provinces in _fa and _en
 * columns, plus image URLs, a move date and an insert time. toBusRecentOrder turns a loaded row
 * back into a BusRecentOrder by packing each side's columns into a TerminalServerModel.
 */
package ir.welvotra.android.bus.data.local.db

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.domain.model.BusRecentOrder

@DatabaseTable(tableName = "busRecentSearch")
class BusRecentSearch {
    companion object {
    }

    /**
     * Because generatedId is true, ORMLite fills the id in when the row is inserted; 0 is only the
     * value before that.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Long = 0

    @DatabaseField(columnName = "insert_time")
    var insertTime: Long = 0L

    @DatabaseField(columnName = "move_date")
    var moveDate: Long = 0L

    /**
     * String columns start as empty strings rather than null, so toBusRecentOrder always passes
     * non-null text into TerminalServerModel.
     */
    @DatabaseField(columnName = "origin_image_url")
    var originImageUrl: String = ""

    @DatabaseField(columnName = "dest_image_url")
    var destinationImageUrl: String = ""


    @DatabaseField(columnName = "origin_iata")
    var originIATA: String = ""

    @DatabaseField(columnName = "origin_name_fa")
    var originNameFa: String = ""

    @DatabaseField(columnName = "origin_name_en")
    var originNameEn: String = ""

    @DatabaseField(columnName = "origin_city_fa")
    var originCityFa: String = ""

    @DatabaseField(columnName = "origin_city_en")
    var originCityEn: String = ""

    @DatabaseField(columnName = "origin_province_fa")
    var originProvinceFa: String = ""

    @DatabaseField(columnName = "origin_province_en")
    var originProvinceEn: String = ""

    @DatabaseField(columnName = "destination_iata")
    var destinationIATA: String = ""

    @DatabaseField(columnName = "destination_name_fa")
    var destinationNameFa: String = ""

    @DatabaseField(columnName = "destination_name_en")
    var destinationNameEn: String = ""

    @DatabaseField(columnName = "destination_city_fa")
    var destinationCityFa: String = ""

    @DatabaseField(columnName = "destination_city_en")
    var destinationCityEn: String = ""

    @DatabaseField(columnName = "destination_province_fa")
    var destinationProvinceFa: String = ""

    @DatabaseField(columnName = "destination_province_en")
    var destinationProvinceEn: String = ""

    fun toBusRecentOrder(): BusRecentOrder {
        val order = BusRecentOrder()
        // Arguments are positional: code, the three _fa values, the three _en values, an empty
        // string, false, then the image URL; changing the order here or in TerminalServerModel's
        // constructor would silently swap fields.
        order.orgTerminal = TerminalServerModel(
            originIATA,
            originNameFa,
            originCityFa,
            originProvinceFa,
            originNameEn,
            originCityEn,
            originProvinceEn,
            "",
            false,
            originImageUrl
        )

        // Built exactly like the origin terminal, but from the destination columns.
        order.desTerminal = TerminalServerModel(
            destinationIATA,
            destinationNameFa,
            destinationCityFa,
            destinationProvinceFa,
            destinationNameEn,
            destinationCityEn,
            destinationProvinceEn,
            "",
            false,
            destinationImageUrl
        )

        // Besides the two terminals, only moveDate is copied, so id and insertTime stay with the
        // stored row.
        order.moveDate = moveDate
        return order
    }
}
