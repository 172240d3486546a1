package ir.welvotra.android.interflight.data.local.db

import app.lifecycle.logException
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.table.TableUtils
import db.dao.BaseDao
import ir.welvotra.android.interflight.data.remote.entity.InternationalRecentOrder

/**
 * The international flight search page's recent searches (table IFRecentSearch, each order as its
 * JSON), newest first. The table is made on first use.
 */
class InternationalRecentDao(helper: OrmLiteSqliteOpenHelper) :
    BaseDao<InternationalFlightRecentSearch>(helper, InternationalFlightRecentSearch::class.java) {

    private fun ensureTable() {
        TableUtils.createTableIfNotExists(connectionSource2, InternationalFlightRecentSearch::class.java)
    }

    fun getAll(): ArrayList<InternationalRecentOrder> = try {
        ensureTable()
        ArrayList(query(newQueryBuilder().orderBy("insert_time", false).prepare()).map { it.parseOrder() })
    } catch (ex: Exception) {
        ex.logException()
        arrayListOf()
    }

    /** Stores the order as the newest search; an earlier search of the same route and kind is replaced. */
    fun save(order: InternationalRecentOrder) {
        try {
            ensureTable()
            val old = newDeleteBuilder()
            old.where().eq("iata_id", order.getCityCodes()).and().eq("ticket_type", order.tripType.ordinal)
            delete(old.prepare())
            create(InternationalFlightRecentSearch().apply {
                insertTime = System.currentTimeMillis()
                ticketType = order.tripType.ordinal
                iataID = order.getCityCodes()
                jsonString = order.toJson()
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
