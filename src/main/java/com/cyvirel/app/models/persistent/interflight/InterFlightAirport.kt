/*
 * An airport record stored by ORMLite under the InterFlightAirport table and keyed by its IATA
 * code, which can also be passed between Android components as a Parcelable. writeToParcel and the
 * parcel constructor move the same thirteen fields in the same order, and the CREATOR companion
 * rebuilds instances through that constructor.
 */
package com.cyvirel.app.models.persistent.interflight

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@StabilityInferred(parameters = 0)
@DatabaseTable(tableName = "InterFlightAirport")
class InterFlightAirport() : Parcelable {

    @DatabaseField(columnName = "name_en")
    var nameEn: String? = ""

    @DatabaseField(columnName = "name_fa")
    var nameFa: String? = ""

    @DatabaseField(columnName = "city_en")
    var cityEn: String? = ""

    @DatabaseField(columnName = "city_fa")
    var cityFa: String? = ""

    @DatabaseField(columnName = "unique_city_id")
    var cityId: String? = ""

    /**
     * The IATA code is the primary key, so ORMLite finds, updates and replaces rows by it, and a
     * row cannot be stored with it null.
     */
    @DatabaseField(columnName = "iata", id = true, unique = true, canBeNull = false)
    var iata: String? = null

    @DatabaseField(columnName = "country_name_en")
    var countryNameEn: String? = null

    @DatabaseField(columnName = "country_name_fa")
    var countryNameFa: String? = null

    /**
     * Stored as a plain Int, so this is the one numeric field that cannot carry null through the
     * parcel.
     */
    @DatabaseField(columnName = "airport_order")
    private var airportOrder: Int = 0

    @DatabaseField(columnName = "is_common")
    private var isCommon: Boolean? = null

    @DatabaseField(columnName = "is_subclass")
    private var isSubClass: Boolean? = null

    @DatabaseField(columnName = "is_recently")
    var isRecently: Boolean? = null

    @DatabaseField(columnName = "history_update_time")
    private var historyUpdateTime: Long? = null

    /**
     * The read order must match writeToParcel exactly. Parcel slots have no names, so reading one
     * field out of order moves every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        iata = parcel.readString()
        nameEn = parcel.readString()
        nameFa = parcel.readString()
        countryNameEn = parcel.readString()
        countryNameFa = parcel.readString()
        cityEn = parcel.readString()
        cityFa = parcel.readString()
        airportOrder = parcel.readInt()
        // readValue returns whatever writeValue stored, including null, and `as?` turns any value
        // that is not a Boolean into null instead of throwing.
        isCommon = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isSubClass = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        cityId = parcel.readString()
        isRecently = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        historyUpdateTime = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString keeps null strings, and writeValue tags each nullable Boolean and Long so null
     * comes back as null. Any change to this order must also be made in the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iata)
        dest.writeString(nameEn)
        dest.writeString(nameFa)
        dest.writeString(countryNameEn)
        dest.writeString(countryNameFa)
        dest.writeString(cityEn)
        dest.writeString(cityFa)
        dest.writeInt(airportOrder)
        dest.writeValue(isCommon)
        dest.writeValue(isSubClass)
        dest.writeString(cityId)
        dest.writeValue(isRecently)
        dest.writeValue(historyUpdateTime)
    }

    /**
     * Android unparcels through this CREATOR, so each instance is built by the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<InterFlightAirport> {
        override fun createFromParcel(parcel: Parcel): InterFlightAirport {
            return InterFlightAirport(parcel)
        }

        override fun newArray(size: Int): Array<InterFlightAirport?> {
            return arrayOfNulls(size)
        }
    }

}
