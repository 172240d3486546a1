/*
 * Persists a recent bus search as one row of the busRecentSearch table, storing origin and
 * destination terminal details as flat columns, and turns a row back into a BusRecentOrder through
 * toBusRecentOrder. It also implements Parcelable, where writeToParcel and createFromParcel
 * exchange one int and the read side returns a newly built default instance.
 */
package com.cyvirel.app.models.persistent.busticket

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.domain.model.BusRecentOrder

@DatabaseTable(tableName = "busRecentSearch")
class BusRecentSearch : Parcelable {
    /**
     * ORMLite generates this id on insert, replacing the 0 default.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Long = 0
    @DatabaseField(columnName = "insert_time")
    var insertTime: Long = 0
    @DatabaseField(columnName = "move_date")
    var moveDate: Long = 0

    //Origin Model
    @DatabaseField(columnName = "origin_image_url")
    var originImageUrl: String = ""
    /**
     * Stored among the origin columns, yet toBusRecentOrder uses it as the destination terminal's
     * image URL.
     */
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

    //Destination Model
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

    /**
     * Builds origin and destination TerminalServerModel objects from the stored columns; type and
     * promotionStatus are not stored, so they are always set to an empty string and false. The
     * move date is copied as the raw Long kept in move_date.
     */
    fun toBusRecentOrder(): BusRecentOrder {

        val recentOrder = BusRecentOrder()
        recentOrder.setOrigin(
            TerminalServerModel(
                iata = originIATA,
                nameFa = originNameFa,
                cityFa = originCityFa,
                provinceFa = originProvinceFa,
                nameEn = originNameEn,
                cityEn = originCityEn,
                provinceEn = originProvinceEn,
                type = "",
                promotionStatus = false,
                terminalImageUrl = originImageUrl)
        )
        recentOrder.setDestination(
            TerminalServerModel(
                iata = destinationIATA,
                nameFa = destinationNameFa,
                cityFa = destinationCityFa,
                provinceFa = destinationProvinceFa,
                nameEn = destinationNameEn,
                cityEn = destinationCityEn,
                provinceEn = destinationProvinceEn,
                type = "",
                promotionStatus = false,
                terminalImageUrl = destinationImageUrl)
        )
        recentOrder.setMoveDate(moveDate)

        return recentOrder
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int, which createFromParcel reads back and discards; the two sides must stay
     * paired, and no stored column goes into the Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BusRecentSearch> {

        /**
         * Reads the int inside apply so the parcel position advances, then returns a
         * BusRecentSearch with all fields at their defaults.
         */
        override fun createFromParcel(parcel: Parcel) = BusRecentSearch().apply { parcel.readInt() }

        override fun newArray(size: Int): Array<BusRecentSearch?> {
            return arrayOfNulls(size)
        }
    }

}
