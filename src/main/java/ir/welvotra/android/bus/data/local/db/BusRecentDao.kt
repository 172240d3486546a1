package ir.welvotra.android.bus.data.local.db

import app.lifecycle.logException
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.table.TableUtils
import db.dao.BaseDao
import ir.welvotra.android.bus.domain.model.BusRecentOrder

/**
 * The bus search page's recent searches (table busRecentSearch), newest first. The table is made
 * on first use.
 */
class BusRecentDao(helper: OrmLiteSqliteOpenHelper) :
    BaseDao<BusRecentSearch>(helper, BusRecentSearch::class.java) {

    private fun ensureTable() {
        TableUtils.createTableIfNotExists(connectionSource2, BusRecentSearch::class.java)
    }

    fun getAll(): ArrayList<BusRecentOrder> = try {
        ensureTable()
        ArrayList(query(newQueryBuilder().orderBy("insert_time", false).prepare()).map { it.toBusRecentOrder() })
    } catch (ex: Exception) {
        ex.logException()
        arrayListOf()
    }

    /** Stores the order as the newest search; an earlier search of the same route is replaced. */
    fun save(order: BusRecentOrder) {
        try {
            ensureTable()
            val origin = order.orgTerminal
            val destination = order.desTerminal
            val old = newDeleteBuilder()
            old.where().eq("origin_iata", origin?.iata.orEmpty()).and().eq("destination_iata", destination?.iata.orEmpty())
            delete(old.prepare())
            create(BusRecentSearch().apply {
                insertTime = System.currentTimeMillis()
                moveDate = order.moveDate ?: 0L
                originIATA = origin?.iata.orEmpty()
                originNameFa = origin?.nameFa.orEmpty()
                originNameEn = origin?.nameEn.orEmpty()
                originCityFa = origin?.cityFa.orEmpty()
                originCityEn = origin?.cityEn.orEmpty()
                originProvinceFa = origin?.provinceFa.orEmpty()
                originProvinceEn = origin?.provinceEn.orEmpty()
                originImageUrl = origin?.imageUrl.orEmpty()
                destinationIATA = destination?.iata.orEmpty()
                destinationNameFa = destination?.nameFa.orEmpty()
                destinationNameEn = destination?.nameEn.orEmpty()
                destinationCityFa = destination?.cityFa.orEmpty()
                destinationCityEn = destination?.cityEn.orEmpty()
                destinationProvinceFa = destination?.provinceFa.orEmpty()
                destinationProvinceEn = destination?.provinceEn.orEmpty()
                destinationImageUrl = destination?.imageUrl.orEmpty()
            })
        } catch (ex: Exception) {
            ex.logException()
        }
    }

    fun deleteAll() {
        try {
            ensureTable()
            delete(newDeleteBuilder().prepare())
        } catch (ex: Exception) {
            ex.logException()
        }
    }
}
