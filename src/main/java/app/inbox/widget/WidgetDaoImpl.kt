/*
 * Stores WidgetEntity rows through BaseDao and keeps or purges them by comparing expire_at with
 * the current time in milliseconds. load returns only rows that have not yet expired, and
 * fetchConfig deletes the expired ones. refresh deletes every row, and fetchByKey deletes the rows
 * whose message_id equals the key. Every method catches exceptions and logs them instead of
 * throwing, so a failed load returns an empty list.
 */
package app.inbox.widget

import app.lifecycle.Logger2 as LogFactory
import app.logging.AppLogger
import db.dao.BaseDao
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.inbox.data.local.entity.WidgetEntity

class WidgetDaoImpl(baseDatabaseHelper: AppDatabaseHelper) :
    BaseDao<WidgetEntity>(baseDatabaseHelper, WidgetEntity::class.java), SessionRepository {

    override suspend fun syncItems(items: List<WidgetEntity>) {
        try {
            createAll(items)
        } catch (ex: Exception) {
            LogFactory.logException(ex)
            AppLogger.logException(ex)
        }
    }

    override suspend fun load(): List<WidgetEntity> {
        try {
            val builder = newQueryBuilder()
            // gt is strict, so a row whose expire_at equals now is left out here. fetchConfig's le
            // then deletes that same row.
            builder.where().gt("expire_at", System.currentTimeMillis())
            return query(builder.prepare())
        } catch (ex: Exception) {
            LogFactory.logException(ex)
        }

        return listOf()
    }

    override suspend fun refresh() {
        try {
            deletePrepared(newDeleteBuilder().prepare())
        } catch (ex: Exception) {
            LogFactory.logException(ex)
        }
    }

    override suspend fun fetchConfig() {
        try {
            val builder = newDeleteBuilder()
            builder.where().le("expire_at", System.currentTimeMillis())
            deletePrepared(builder.prepare())
        } catch (ex: Exception) {
            LogFactory.logException(ex)
        }
    }

    override suspend fun fetchByKey(key: String) {
        try {
            val builder = newDeleteBuilder()
            builder.where().eq("message_id", key)
            deletePrepared(builder.prepare())
        } catch (ex: Exception) {
            LogFactory.logException(ex)
        }
    }
}
