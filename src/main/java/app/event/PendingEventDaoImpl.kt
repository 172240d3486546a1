/*
 * Stores PendingEventEntity rows through an OrmLite-based DAO and matches rows by the unique_id
 * column. Every method catches any exception, logs it with Logger2 and returns a fallback, so
 * callers never see database errors. insert relies on findById to skip ids already stored.
 */
package app.event

import app.lifecycle.Logger2
import db.dao.BaseDao
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.event.data.local.entity.PendingEventEntity

class PendingEventDaoImpl(baseDatabaseHelper: AppDatabaseHelper) : BaseDao<PendingEventEntity>(
    baseDatabaseHelper,
    PendingEventEntity::class.java
),
    PendingEventDao {


    override suspend fun clearAll(): List<PendingEventEntity> {
        return try {
            // No where clause is added, so despite the method name this returns every stored row
            // and deletes nothing.
            val query = newQueryBuilder().prepare()
            // A null query result makes !! throw, and the catch turns that into an empty list.
            query(query)!!
        }
        catch (e:Exception)
        {
            Logger2.logException(e)
            emptyList()
        }

    }
    override suspend fun updateStatus(uniqueId: String, isSchedule: Boolean) {
        try {
            val updateBuilder = newUpdateBuilder().apply {
                where().eq("unique_id", uniqueId)
                updateColumnValue("is_schedule", isSchedule)
            }
            val preparedUpdate = updateBuilder.prepare()
            updatePrepared(preparedUpdate) // Execute the update using OrmLite
        } catch (e: Exception) {
            Logger2.logException(e)
        }

    }
    override suspend fun findById(uniqueId: String): Boolean {
        return try {
            val query = newQueryBuilder().where().eq("unique_id", uniqueId).prepare()
            // Only existence matters: any row from queryForFirst2 gives true, and a failed lookup
            // reads as false.
            val result = queryForFirst2(query) != null
            result
        } catch (e: Exception) {
            Logger2.logException(e)
            false
        }
    }

    override suspend fun insert(pendingEventEntity: PendingEventEntity) {
        try {
            // Check-then-create keeps one row per uniqueId, and because a failed findById returns
            // false, creation is still attempted.
            val exist = findById(pendingEventEntity.uniqueId)
            if (!exist)
                create2(pendingEventEntity)

        } catch (e: Exception) {
            Logger2.logException(e)

        }

    }

    override suspend fun delete2(uniqueId: String) {
        try {
            // Prepare the delete query
            val deleteBuilder = newDeleteBuilder()
            deleteBuilder.where().eq("unique_id", uniqueId)
            val preparedDelete = deleteBuilder.prepare()

            // Execute the delete using OrmLite
            deletePrepared(preparedDelete)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

}
