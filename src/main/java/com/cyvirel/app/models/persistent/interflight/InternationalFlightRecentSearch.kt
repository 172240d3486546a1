/*
 * Holds one recent international flight search as an ORMLite row in the internationalRecentSearch
 * table. The full order is kept as a JSON string beside a few plain columns. parseRecentOrder
 * turns that string back into an InternationalRecentOrder with Gson. The class is also Parcelable
 * through its companion CREATOR.
 */
package com.cyvirel.app.models.persistent.interflight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ir.welvotra.android.interflight.data.remote.entity.InternationalRecentOrder

@DatabaseTable(tableName = "internationalRecentSearch")
class InternationalFlightRecentSearch() : Parcelable {

    /**
     * ORMLite assigns the id when the row is created, and the private setter leaves the ORM as the
     * only writer.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Long = 0
        private set
    @DatabaseField(columnName = "insert_time")
    var insertTime: Long = 0

    @DatabaseField(columnName = "ticket_type")
    var ticketType: Int = 1

    @DatabaseField(columnName = "iata_id")
    var iataID: String = ""

    /**
     * Serialized InternationalRecentOrder that parseRecentOrder reads back.
     */
    @DatabaseField(columnName = "json_object")
    var jsonString: String = ""

    /**
     * A new Gson instance is built on every call, and malformed JSON makes Gson throw
     * JsonSyntaxException, which is not caught here.
     */
    fun parseRecentOrder(): InternationalRecentOrder {
        val gson = Gson()
        return gson.fromJson(jsonString, InternationalRecentOrder::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternationalFlightRecentSearch> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<InternationalFlightRecentSearch> {
        override fun createFromParcel(p: Parcel): InternationalFlightRecentSearch {
            p.readInt()
            return InternationalFlightRecentSearch()
        }

        override fun newArray(size: Int): Array<InternationalFlightRecentSearch?> {
            return arrayOfNulls(size)
        }
    }
}
