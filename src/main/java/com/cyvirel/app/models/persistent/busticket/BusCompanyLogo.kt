/*
 * Stores a bus company's id and icon id as one ORMLite row of BusCompanyTable and carries the same
 * two strings through a Parcel. The secondary constructor must read id, then iconId, in the order
 * writeToParcel writes them. CREATOR hands that constructor to Android when a logo is unparcelled.
 */
package com.cyvirel.app.models.persistent.busticket

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "BusCompanyTable")
class BusCompanyLogo() : Parcelable {

    /**
     * With id = true, this string is the table's primary key and is supplied by the code rather
     * than generated by the database.
     */
    @DatabaseField(id = true, columnName = "id")
    private var id: String? = null

    @DatabaseField(columnName = "icon_id")
    private var iconId: String? = null

    constructor(source: Parcel) : this() {
        id = source.readString()
        iconId = source.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(iconId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusCompanyLogo> = BusCompanyLogoCreator()
    }

    class BusCompanyLogoCreator : Parcelable.Creator<BusCompanyLogo> {
        override fun createFromParcel(source: Parcel): BusCompanyLogo {
            return BusCompanyLogo(source)
        }

        override fun newArray(size: Int): Array<BusCompanyLogo?> {
            return arrayOfNulls(size)
        }
    }

}
