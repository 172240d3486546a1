/*
 * Stores one domestic flight search as a row of the domesticRecentSearch table through ORMLite
 * annotations, keeping passenger counts, trip dates, a round-trip flag and flattened origin and
 * destination airport fields. toRecentOrder rebuilds the nested form by packing each airport's
 * four fields into a DomesticAirportServerModel and copying the counts and dates across.
 */
package ir.welvotra.android.flight.data.local.db

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.data.remote.entity.RecentOrder

@DatabaseTable(tableName = "domesticRecentSearch")
class DomesticRecentSearch {

    // ID - primary key
    @DatabaseField(columnName = "id", generatedId = true)
    var id = 0L
        /**
         * The column is generatedId, so ORMLite assigns this when the row is created; the private
         * setter stops other code from setting it, and it stays 0 on an object not yet stored.
         */
        private set
    @DatabaseField(columnName = "adult_count")
    var adultCount = 0
    @DatabaseField(columnName = "child_count")
    var childCount = 0
    @DatabaseField(columnName = "infant_count")
    var infantCount = 0
    @DatabaseField(columnName = "insert_time")
    var insertTime = 0L
    @DatabaseField(columnName = "is_round_trip")
    var isRoundTrip = false
    @DatabaseField(columnName = "move_date")
    var moveDate = 0L
    @DatabaseField(columnName = "return_date")
    var returnDate = 0L
    /**
     * toRecentOrder reads this twice, as the destination airport's last argument and as the
     * order's url.
     */
    @DatabaseField(columnName = "image_url")
    var imageUrl = ""

    @DatabaseField(columnName = "origin_iata")
    var originIATA = ""
    @DatabaseField(columnName = "origin_name")
    var originName = ""
    @DatabaseField(columnName = "origin_city")
    var originCity = ""
    @DatabaseField(columnName = "origin_country")
    var originCountry = ""

    @DatabaseField(columnName = "destination_iata")
    var destinationIATA = ""
    @DatabaseField(columnName = "destination_name")
    var destinationName = ""
    @DatabaseField(columnName = "destination_city")
    var destinationCity = ""
    @DatabaseField(columnName = "destination_country")
    var destinationCountry = ""

    companion object

    /**
     * Convert this to RecentOrder
     */
    fun toRecentOrder(): RecentOrder {
        val recentOrder = RecentOrder()
        // Only the destination airport gets imageUrl; the origin gets an empty string in that
        // slot.
        recentOrder.orgAirport = DomesticAirportServerModel(originIATA, originName, originCity, originCountry, false, "")
        recentOrder.desAirport = DomesticAirportServerModel(destinationIATA, destinationName, destinationCity, destinationCountry, false, imageUrl)
        recentOrder.url = imageUrl

        recentOrder.isRoundTrip = isRoundTrip
        recentOrder.adt = adultCount
        recentOrder.chd = childCount
        recentOrder.inf = infantCount
        recentOrder.moveDate = moveDate
        recentOrder.returnDate = returnDate
        return recentOrder
    }
}
