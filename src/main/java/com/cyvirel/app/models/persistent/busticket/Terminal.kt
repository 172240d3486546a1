package com.cyvirel.app.models.persistent.busticket

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "TerminalTable")
class Terminal {
    /**
     * Filled in by the database on insert. The default 0 marks an object that has not been stored
     * yet, so leave it unset before creating.
     */
    @DatabaseField(columnName = "id", canBeNull = false, generatedId = true, unique = true)
    private var key_id: Int = 0

    @DatabaseField(columnName = "iata")
    private var iata: String? = null

    /**
     * Name and city columns start as empty text, not null, when never assigned.
     */
    @DatabaseField(columnName = "name_fa")
    private var nameFa: String? = ""

    @DatabaseField(columnName = "name_en")
    private var nameEn: String? = ""

    @DatabaseField(columnName = "city_fa")
    private var cityFa: String? = ""

    @DatabaseField(columnName = "city_en")
    private var cityEn: String? = ""

    @DatabaseField(columnName = "city_id")
    private var cityId: String? = null

    @DatabaseField(columnName = "city_order")
    private var cityOrder: Int = 0

    @DatabaseField(columnName = "province_name_fa")
    private var provinceNameFa: String? = null

    /**
     * Nullable so a stored row can hold "unknown" as distinct from false.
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

    companion object

}
