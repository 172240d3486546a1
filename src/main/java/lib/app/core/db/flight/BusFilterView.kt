package lib.app.core.db.flight

import android.content.Context
import app.di.PaymentApplication
import com.cyvirel.app.models.persistent.flight.Airport
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.table.TableUtils
import db.dao.BaseDao

/**
 * The domestic flight airports (table Airports): the airport pages read the recently used ones from
 * it and store each airport picked as recently used. The table is made on first use.
 */
class BusFilterView(context: Context?) :
    BaseDao<Airport>(PaymentApplication.getComponent().getDatabaseHelper(), Airport::class.java) {

    init {
        TableUtils.createTableIfNotExists(connectionSource2, Airport::class.java)
    }

    fun queryBuilder(): QueryBuilder<Airport, Any> = newQueryBuilder()

    /**
     * Stores the airport as the most recently used one. International airports (international
     * true) are not domestic airports and are not kept in this table.
     */
    fun saveAirport(airport: Airport, international: Boolean) {
        if (international || airport.iata.isNullOrEmpty()) return
        airport.isRecently = true
        airport.historyUpdateTime = System.currentTimeMillis()
        createOrUpdate(airport)
    }
}
