package ir.welvotra.android.flight.data.local.db

import app.lifecycle.logException
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.table.TableUtils
import db.dao.BaseDao
import ir.welvotra.android.flight.data.remote.entity.RecentOrder

/**
 * The domestic flight search page's recent searches (table domesticRecentSearch), newest first.
 * The table is made on first use.
 */
class DomesticRecentDao(helper: OrmLiteSqliteOpenHelper) :
    BaseDao<DomesticRecentSearch>(helper, DomesticRecentSearch::class.java) {

    private fun ensureTable() {
        TableUtils.createTableIfNotExists(connectionSource2, DomesticRecentSearch::class.java)
    }

    fun getAll(): ArrayList<RecentOrder> = try {
        ensureTable()
        ArrayList(query(newQueryBuilder().orderBy("insert_time", false).prepare()).map { it.toRecentOrder() })
    } catch (ex: Exception) {
        ex.logException()
        arrayListOf()
    }

    /** Stores the order as the newest search; an earlier search of the same route is replaced. */
    fun save(order: RecentOrder) {
        try {
            ensureTable()
            val origin = order.orgAirport
            val destination = order.desAirport
            val old = newDeleteBuilder()
            old.where().eq("origin_iata", origin?.iata.orEmpty()).and().eq("destination_iata", destination?.iata.orEmpty())
            delete(old.prepare())
            create(DomesticRecentSearch().apply {
                insertTime = System.currentTimeMillis()
                adultCount = order.adt
                childCount = order.chd
                infantCount = order.inf
                isRoundTrip = order.isRoundTrip
                moveDate = order.moveDate ?: 0L
                returnDate = order.returnDate ?: 0L
                imageUrl = order.url.orEmpty()
                originIATA = origin?.iata.orEmpty()
                originName = origin?.name.orEmpty()
                originCity = origin?.city.orEmpty()
                originCountry = origin?.country.orEmpty()
                destinationIATA = destination?.iata.orEmpty()
                destinationName = destination?.name.orEmpty()
                destinationCity = destination?.city.orEmpty()
                destinationCountry = destination?.country.orEmpty()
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
