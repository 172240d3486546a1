package com.cyvirel.app.models.persistent.flight

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import search.SearchableItem
import java.io.Serializable

@DatabaseTable(tableName = "Airports")
class Airport() : SearchableItem, Comparable<Airport>, Serializable {

    /**
     * An airport found by its code (the older flight list's link): the name and city already in the
     * app's language, so they serve for both languages; country is not kept.
     */
    constructor(code: String?, name: String?, city: String?, country: String?, isCommon: Boolean) : this() {
        this.iata = code
        this.nameFa = name
        this.nameEn = name
        this.cityFa = city
        this.cityEn = city
        this.isCommon = isCommon
    }

    /**
     * iata is the table's primary key, so each code maps to exactly one row.
     */
    @DatabaseField(columnName = "iata", id = true) var iata: String? = null
    @DatabaseField(columnName = "name_fa") var nameFa: String? = null
    @DatabaseField(columnName = "name_en") var nameEn: String? = null
    @DatabaseField(columnName = "is_recently") var isRecently: Boolean? = null
    @DatabaseField(columnName = "is_common") var isCommon: Boolean? = null
    @DatabaseField(columnName = "city_en") var cityEn: String? = null
    @DatabaseField(columnName = "city_fa") var cityFa: String? = null
    @DatabaseField(columnName = "city_order") var cityOrder: String? = null
    @DatabaseField(columnName = "history_update_time") var historyUpdateTime: Long? = null

    fun getCode(): String? = iata

    /** The name in the app's language. */
    fun getName(): String? = if (qi.CalendarUtils.isPersian(com.cyvirel.app.App.lang())) nameFa else nameEn

    override fun getKeywords(): ArrayList<String?> = arrayListOf("")

    /**
     * Every pair compares equal, so a stable sort keeps the list's existing order.
     */
    override fun compareTo(other: Airport) = 0

    companion object
}
