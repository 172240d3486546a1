/*
 * Maps one terminal row of TerminalTable through ORMLite and lets a picked terminal be passed in a
 * Parcel. Only six text fields cross the Parcel. CREATOR builds a fresh Terminal and reads them
 * back in the same order writeToParcel writes them. So an unparcelled copy keeps key_id at 0, and
 * its order, province, flag and time fields keep their defaults.
 */
package com.cyvirel.app.models.persistent.busticket

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "TerminalTable")
class Terminal : Parcelable {
    /**
     * With generatedId, the database assigns this key on insert, so a Terminal that has not been
     * saved or was rebuilt from a Parcel holds 0.
     */
    @DatabaseField(columnName = "id", canBeNull = false, generatedId = true, unique = true)
    private var key_id: Int = 0

    @DatabaseField(columnName = "iata")
    var iata: String? = null

    /**
     * The names and cities start as empty strings, but a null written to the Parcel reads back as
     * null, so readers must still handle null.
     */
    @DatabaseField(columnName = "name_fa")
    var nameFa: String? = ""

    @DatabaseField(columnName = "name_en")
    var nameEn: String? = ""

    @DatabaseField(columnName = "city_fa")
    var cityFa: String? = ""

    @DatabaseField(columnName = "city_en")
    var cityEn: String? = ""

    @DatabaseField(columnName = "city_id")
    var cityId: String? = null

    @DatabaseField(columnName = "city_order")
    private var cityOrder: Int = 0

    @DatabaseField(columnName = "province_name_fa")
    private var provinceNameFa: String? = null

    /**
     * These Boolean? flags stay null, not false, until a database row or the caller sets them.
     */
    @DatabaseField(columnName = "is_recently")
    private var isRecently: Boolean? = null

    @DatabaseField(columnName = "is_common")
    private var isCommon: Boolean? = null

    @DatabaseField(columnName = "province_name_en")
    private var provinceNameEn: String? = null

    @DatabaseField(columnName = "is_city")
    private var isCity: Boolean? = null

    @DatabaseField(columnName = "history_update_time")
    private var historyUpdateTime: Long? = null

    /** A picked terminal goes between the bus pages as its code, names and city. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iata)
        dest.writeString(nameFa)
        dest.writeString(nameEn)
        dest.writeString(cityFa)
        dest.writeString(cityEn)
        dest.writeString(cityId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Terminal> {
            override fun createFromParcel(source: Parcel): Terminal = Terminal().apply {
                iata = source.readString()
                nameFa = source.readString()
                nameEn = source.readString()
                cityFa = source.readString()
                cityEn = source.readString()
                cityId = source.readString()
            }

            override fun newArray(size: Int): Array<Terminal?> = arrayOfNulls(size)
        }
    }

}
