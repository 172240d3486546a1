/*
 * Stores push notifications in a database table through the BaseDao query and delete builders,
 * treating a row as expired once its expire_at is at or before the current epoch milliseconds.
 * Each lookup first checks for expired rows and deletes them, so reads do not return them.
 * Inserting an entity whose push_id is already stored updates that row instead of adding a second
 * one. Every method catches exceptions, logs them through Logger2 and returns null, false, an
 * empty list or nothing instead of throwing.
 */
package notification

import app.lifecycle.Logger2
import db.dao.BaseDao
import di.module.AppDatabaseHelper
import ir.welvotra.android.core.notification.data.local.entity.PushNotificationEntity

class PushNotificationDao(baseDatabaseHelper: AppDatabaseHelper) :
    BaseDao<PushNotificationEntity>(baseDatabaseHelper, PushNotificationEntity::class.java),
    PushNotificationDao2 {

    // True when at least one stored notification has already expired.
    private fun checkExpiredAll(): Boolean {
        // The le comparison counts a row that expires exactly now as expired; any query failure is
        // logged and reported as false, which skips the prune.
        try {
            return newQueryBuilder().where()
                    .le("expire_at", System.currentTimeMillis()).countOf() > 0
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return false
    }

    suspend fun findByPushId(pushId: String): PushNotificationEntity? {
        return try {
            // Pruning runs before the query, so a notification that has expired is deleted here
            // rather than returned.
            if (checkExpiredAll()) {
                deleteExpired()
            }
            queryForFirst(
                newQueryBuilder().where()
                    .eq("push_id", pushId).prepare()
            )
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }
    }

    fun deleteExpired() {
        try {
            val deleteBuilder = newDeleteBuilder()
            deleteBuilder.where().le("expire_at", System.currentTimeMillis())
            deletePrepared(deleteBuilder.prepare())
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    override suspend fun deleteById(id: Long) {
        try {
            // findById prunes expired rows first, so an expired id is not found and nothing is
            // deleted.
            findById(id)?.let { entity ->
                delete(entity)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    override suspend fun insert(entity: PushNotificationEntity): Long? {
        return try {
            // createdAt is set to now on both the update path and the create path.
            entity.createdAt = System.currentTimeMillis()
            // The row is matched by push_id; if one exists, its id is copied so the update
            // overwrites that row.
            val nEntity = findByPushId(entity.pushId)

            if (nEntity != null) {
                entity.id = nEntity.id
                update(entity)
                return entity.id
            }

            create2(entity)
            // The new id is read back by push_id; this lookup prunes first, so an entity whose
            // expire_at is already past is deleted here and the call returns null.
            return findByPushId(entity.pushId)?.id
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }
    }

    override suspend fun findById(id: Long): PushNotificationEntity? {
        return try {
            if (checkExpiredAll()) {
                deleteExpired()
            }
            queryForFirst(newQueryBuilder().where().eq("_id", id).prepare())
        } catch (e: Exception) {
            Logger2.logException(e)
            null
        }
    }

    override suspend fun deleteAll(): List<PushNotificationEntity> {
        return try {
            // After the prune, every remaining row is queried and returned.
            if (checkExpiredAll()) {
                deleteExpired()
            }

            val builder = newQueryBuilder()
            query(builder.prepare())
        } catch (e: Exception) {
            Logger2.logException(e)
            emptyList()
        }
    }
}
